package com.elrorio.inet.client.channel.stream;

/**
 * States of the rate controller: ramping the rate up, then holding it steady.
 */
enum RateState {
    RAMP_UP {
        @Override
        void apply(RateController controller) {
            RateController.applyIncrease(controller);
        }
    },
    STEADY {
        @Override
        void apply(RateController controller) {
            RateController.applyDecrease(controller);
        }
    };

    abstract void apply(RateController controller);
}
