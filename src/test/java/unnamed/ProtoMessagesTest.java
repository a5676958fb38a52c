/*
 * Checks three range validators at their bounds. It also checks that a message built through its
 * builder reads back the fields set on it, while the default instance keeps its defaults.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** U17: field validators and a message built through its own dispatch table. */
public class ProtoMessagesTest {

    @Test
    public void validatorsAcceptTheirRangeOnly() {
        // At the bounds, 4 passes and 5 fails for zero-to-four, 0 passes and 3 fails for
        // zero-to-two, and -1 fails for zero-to-three.
        assertTrue(ZeroToFourValidator.INSTANCE.accepts(4));
        assertFalse(ZeroToFourValidator.INSTANCE.accepts(5));
        assertTrue(ZeroToTwoValidator.INSTANCE.accepts(0));
        assertFalse(ZeroToTwoValidator.INSTANCE.accepts(3));
        assertFalse(ZeroToThreeValidator.INSTANCE.accepts(-1));
    }

    @Test
    public void messageBuildsAndReadsBackItsFields() {
        MessageBuilder builder = CameraInfoMessage.DEFAULT_INSTANCE.newBuilder();
        // Fields are set directly on the builder's instance before build.
        CameraInfoMessage message = (CameraInfoMessage) builder.instance;
        message.cameraId = "1";
        message.facing = 1;
        CameraInfoMessage built = (CameraInfoMessage) builder.build();

        assertEquals("1", built.cameraId);
        assertEquals(1, built.facing);
        assertEquals("", built.cameraName);
        assertEquals("", CameraInfoMessage.DEFAULT_INSTANCE.cameraId);
        // Call 6 on a built message returns the shared default instance; call 7 returns the same
        // object from either message.
        assertSame(CameraInfoMessage.DEFAULT_INSTANCE, built.invokeMethod(6));
        assertSame(built.invokeMethod(7), CameraInfoMessage.DEFAULT_INSTANCE.invokeMethod(7));
    }
}
