/*
 * Volume get/set contract for one line, tagged as mic input or master playback.
 */
package jalritra;

public interface JavaMixer {

    public enum Type {
        MicInput,MasterPlayback
    };

    public boolean setVolume(float f);
    public float getVolume();

    public Type getType();

}
