package jalritra;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.BooleanControl;
import javax.sound.sampled.CompoundControl;
import javax.sound.sampled.Control;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.Port;

/**
 * Each call opens the port, uses it and closes it again, so no line stays open between calls.
 */
public class JavaMixerHelper {

    /**
     * These hold the ports of the last mixer that offered them, or null if none did. With null,
     * open() throws, so setters return false and getters return -1.
     */
    static Line mic = null, master = null;

    static {

        // get all the available mixers.
        Mixer.Info[] mixerInfos = AudioSystem.getMixerInfo();

        Line mic = null, master = null;

        // loop through mixer info objects and for the last mixer having microphone and speaker,
        // assign it to mic and master objects respectively.
        for (int i = 0; i < mixerInfos.length; i++) {

            // gets i^th mixer.
            Mixer mixer = AudioSystem.getMixer(mixerInfos[i]);

            // since we dont know for sure if a mixer supports mic and speaker, check it.

            // check if the mixer supports microphone.
            try {
                mic = mixer.getLine(Port.Info.MICROPHONE); // get the mixer's microphone.
                mic.open(); // open the microphone.
                JavaMixerHelper.mic = mic; // the local mic shadows the static field.
            } catch (Exception e) {
            } finally {
                if (mic != null) mic.close();
            }

            // check if the mixer supports speaker.
            try {
                master = mixer.getLine(Port.Info.SPEAKER); // get the mixer's speaker.
                master.open(); // open the speaker.
                // A speaker port with no controls throws here, so it is never kept as master.
                System.out.println(master.getControls()[0]);
                JavaMixerHelper.master = master; // the local master shadows the static field.
            } catch (Exception e) {
            } finally {
                if (master != null) master.close();
            }

        }

    }

    /**
     * Sets both ports to the middle of their ranges.
     */
    public static void main(String[] args) throws LineUnavailableException, InterruptedException {
        JavaMixerHelper javaMixerHelper = new JavaMixerHelper();
        javaMixerHelper.setMicInputVolume(0.5f);
        javaMixerHelper.setMasterVolume(0.5f);
    }

    /**
     * Set microphone volume using java mixer.
     *
     * @param value new value to be set.
     * @return false if failed.
     */
    public synchronized boolean setMicInputVolume(float value) {

        try {

            mic.open();

            Control[] lineControls = mic.getControls();

            for (int k = 0; k < lineControls.length; k++) {

                if (lineControls[k] instanceof CompoundControl) {

                    Control[] members = ((CompoundControl) lineControls[k]).getMemberControls();

                    for (int j = 0; j < members.length; j++) {
                        // Control types are matched by name. A member with that name that is not
                        // of the cast type throws, making the call return false.
                        if (members[j].getType().toString().equals("Select")) {
                            ((BooleanControl) members[j]).setValue(true);
                        }
                        if (members[j].getType().toString().equals("Volume")) {
                            FloatControl vol = ((FloatControl) members[j]);
                            // Scales the fraction onto the control's range, e.g. min 0, max 2 and
                            // value 0.25 give 0.5.
                            float setVal = vol.getMinimum() + (vol.getMaximum() - vol.getMinimum()) * value;
                            vol.setValue(setVal);
                        }
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (mic != null) mic.close();
        }

        return true;

    }

    /**
     * Get mic volume.
     *
     * @return mic volume or -1 if failed.
     */
    public synchronized float getMicInputVolume() {

        // Stays -1 if no member named "Volume" exists.
        float value = -1;

        try {

            mic.open();

            Control[] lineControls = mic.getControls();

            for (int k = 0; k < lineControls.length; k++) {

                if (lineControls[k] instanceof CompoundControl) {

                    Control[] members = ((CompoundControl) lineControls[k]).getMemberControls();

                    for (int j = 0; j < members.length; j++) {

                        // The last matching member wins. Its own unscaled value is returned.
                        if (members[j].getType().toString().equals("Volume")) {
                            FloatControl vol = ((FloatControl) members[j]);
                            value = vol.getValue();
                        }
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            return value;
        } finally {
            if (mic != null) mic.close();
        }

        return value;

    }

    /**
     * Set master volume using java mixer.
     *
     * @param value new value to be set.
     * @return false if failed.
     */
    public synchronized boolean setMasterVolume(float value) {

        try {

            master.open();

            // If the port has no VOLUME control this throws, and the method returns false.
            FloatControl control = (FloatControl) master.getControl(FloatControl.Type.VOLUME);

            control.setValue(control.getMinimum() + (control.getMaximum() - control.getMinimum()) * value);

            master.close();

        } catch (Exception e) {
            return false;
        } finally {
            if (master != null) master.close();
        }

        return true;
    }

    /**
     * Get master volume.
     *
     * @return master volume or -1 if failed.
     */
    public synchronized float getMasterVolume() {

        // Stays -1 if opening or reading fails.
        float value = -1;

        try {

            master.open();

            FloatControl control = (FloatControl) master.getControl(FloatControl.Type.VOLUME);

            value = control.getValue();

            master.close();

        } catch (Exception e) {
            e.printStackTrace();
            return value;
        } finally {
            if (master != null) master.close();
        }

        return value;

    }

    /**
     * Each call returns a new adapter. All adapters share the static ports, and calls are
     * serialized per helper instance.
     */
    public JavaMixer getMicInputJavaMixer() {

        return new JavaMixer() {

            @Override
            public boolean setVolume(float f) {
                return setMicInputVolume(f);
            }

            @Override
            public float getVolume() {
                return getMicInputVolume();
            }

            @Override
            public Type getType() {
                return Type.MicInput;
            }

        };

    }

    public JavaMixer getMasterPlaybackJavaMixer() {

        return new JavaMixer() {

            @Override
            public boolean setVolume(float f) {
                return setMasterVolume(f);
            }

            @Override
            public float getVolume() {
                return getMasterVolume();
            }

            @Override
            public Type getType() {
                return Type.MasterPlayback;
            }

        };

    }

}
