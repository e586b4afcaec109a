/*
 * Tests JalriTra, a slider over a JavaMixer, with a slider value of 1000 standing for full volume
 * (250 gives 0.25, 0.8 gives 800). The first test checks that the slider writes to the master
 * volume and later follows a change made through the helper. The second test checks that a mixer
 * whose reads fail with -1 leaves both the slider and the volume unchanged.
 */
package jalritra;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JalriTraTest {

    @Test
    public void sliderSetsTheMasterVolumeAndFollowsOneSetElsewhere() throws InterruptedException {

        JavaMixerHelper helper = new JavaMixerHelper();
        JalriTra slider = new JalriTra(helper.getMasterPlaybackJavaMixer());

        slider.setValue(250);
        assertEquals(0.25f, helper.getMasterVolume(), 0.001f);

        helper.setMasterVolume(0.8f);
        // The slider picks up the change on its own time, so the test checks every 20 ms for up to
        // a second before it asserts.
        long deadline = System.currentTimeMillis() + 1000;
        while (slider.getValue() != 800 && System.currentTimeMillis() < deadline) Thread.sleep(20);
        assertEquals(800, slider.getValue());
    }

    @Test
    public void aFailedReadNeitherMovesTheSliderNorMutes() throws InterruptedException {

        final float[] volume = { 0.6f };
        final boolean[] failing = { false };
        JalriTra slider = new JalriTra(new JavaMixer() {
            public boolean setVolume(float f) { volume[0] = f; return true; }
            public float getVolume() { return failing[0] ? -1 : volume[0]; }
            public Type getType() { return Type.MasterPlayback; }
        });

        failing[0] = true;
        // Every read now returns -1. After this wait the slider must still show 600, and the mixer
        // must still hold 0.6 rather than a muted or negative value.
        Thread.sleep(800);
        assertEquals(600, slider.getValue());
        assertEquals(0.6f, volume[0], 0.001f);
    }

}
