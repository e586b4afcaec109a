package jalritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.BooleanControl;
import javax.sound.sampled.CompoundControl;
import javax.sound.sampled.Control;
import javax.sound.sampled.Port;

import org.junit.Test;

public class JavaMixerHelperTest {

    // the microphone's "Select", read through Java Sound as a program beside JavaMixerHelper would.
    private static BooleanControl micSelect() throws Exception {

        // This assumes the first mixer has a microphone port whose first control is a compound
        // control holding the switch.
        Port mic = (Port) AudioSystem.getMixer(AudioSystem.getMixerInfo()[0]).getLine(Port.Info.MICROPHONE);
        for (Control member : ((CompoundControl) mic.getControls()[0]).getMemberControls()) {
            // The switch is found by its type name because "Select" is not one of the predefined
            // BooleanControl types.
            if (member.getType().toString().equals("Select")) return (BooleanControl) member;
        }
        throw new AssertionError("no Select control");
    }

    @Test
    public void commandSelectsTheMicAndSetsMicAndMasterToHalf() throws Exception {

        JavaMixerHelper helper = new JavaMixerHelper();
        // All three values are set away from their expected results, so the assertions can pass
        // only if main changed them.
        helper.setMicInputVolume(0.1f);
        helper.setMasterVolume(0.1f);
        micSelect().setValue(false);

        JavaMixerHelper.main(new String[0]);

        assertTrue(micSelect().getValue());
        assertEquals(0.5f, helper.getMicInputJavaMixer().getVolume(), 0.001f);
        assertEquals(0.5f, helper.getMasterPlaybackJavaMixer().getVolume(), 0.001f);
    }

    @Test
    public void masterVolumeOutOfRangeIsRefusedAndLeftAsItWas() {

        JavaMixerHelper helper = new JavaMixerHelper();
        helper.setMasterVolume(0.3f);

        assertFalse(helper.setMasterVolume(1.5f));
        assertEquals(0.3f, helper.getMasterVolume(), 0.001f);
    }

}
