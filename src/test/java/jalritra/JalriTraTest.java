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
        long deadline = System.currentTimeMillis() + 1000;
        while (slider.getValue() != 800 && System.currentTimeMillis() < deadline) Thread.sleep(20);
        assertEquals(800, slider.getValue());
    }

}
