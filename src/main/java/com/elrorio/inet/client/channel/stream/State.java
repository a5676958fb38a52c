package com.elrorio.inet.client.channel.stream;

/**
 * States of the round-trip estimator: collecting its first samples, then ready.
 */
enum State {
    INITIAL {
        @Override
        void apply(RttEstimator estimator, long value) {
            RttEstimator.applySample(estimator, value);
        }
    },
    READY {
        @Override
        void apply(RttEstimator estimator, long value) {
            RttEstimator.applyStableSample(estimator, value);
        }
    };

    abstract void apply(RttEstimator estimator, long value);
}
