/*
 * Stand-in for a sound card, for machines that have none. It is not a sound system: Java Sound
 * serves it through META-INF/services as a mixer with a microphone port (a compound control of
 * "Select" and "Volume") and a speaker port (a "Volume" control), volumes from 0.0 to 1.0, kept
 * as a card keeps them. Tests and the README's start commands put it on the classpath; the jar
 * never holds it.
 */
package soundcard;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.BooleanControl;
import javax.sound.sampled.CompoundControl;
import javax.sound.sampled.Control;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.Port;
import javax.sound.sampled.spi.MixerProvider;

public class StandInSoundCard extends MixerProvider {

    // one card for the whole program, as Java Sound makes a new provider each time it asks.
    private static final Card CARD = new Card();

    @Override
    public Mixer.Info[] getMixerInfo() { return new Mixer.Info[] {CARD.getMixerInfo()}; }

    @Override
    public Mixer getMixer(Mixer.Info info) {

        if (info != null && !info.equals(CARD.getMixerInfo()))
            throw new IllegalArgumentException("Mixer not supported: " + info);
        return CARD;
    }

    private static FloatControl volume() {

        return new FloatControl(FloatControl.Type.VOLUME, 0f, 1f, 1f / 65536, -1, 0f, "") {};
    }

    private static class StandInLine implements Line {

        private final Line.Info info;
        private final Control[] controls;
        private volatile boolean open = false;

        StandInLine(Line.Info info, Control... controls) {

            this.info = info;
            this.controls = controls;
        }

        public Line.Info getLineInfo() { return info; }

        public void open() { open = true; }

        public void close() { open = false; }

        public boolean isOpen() { return open; }

        public Control[] getControls() { return controls.clone(); }

        public boolean isControlSupported(Control.Type type) {

            for (Control control : controls) {
                if (control.getType().equals(type)) return true;
            }
            return false;
        }

        public Control getControl(Control.Type type) {

            for (Control control : controls) {
                if (control.getType().equals(type)) return control;
            }
            throw new IllegalArgumentException("Unsupported control type: " + type);
        }

        /**
         * Listeners are not stored, so open and close send no LineEvent here, whereas a Java Sound
         * line sends OPEN and CLOSE events to its registered listeners.
         */
        public void addLineListener(LineListener listener) {}

        public void removeLineListener(LineListener listener) {}
    }

    private static class StandInPort extends StandInLine implements Port {

        StandInPort(Port.Info info, Control... controls) { super(info, controls); }
    }

    private static class Card extends StandInLine implements Mixer {

        private final Mixer.Info mixerInfo =
                new Mixer.Info("Stand-in sound card", "JalriTra", "A stand-in for a sound card", "1.0") {};

        private final Port mic = new StandInPort(Port.Info.MICROPHONE,
                new CompoundControl(new CompoundControl.Type("Microphone") {}, new Control[] {
                        new BooleanControl(new BooleanControl.Type("Select") {}, false) {}, volume()}) {});

        private final Port speaker = new StandInPort(Port.Info.SPEAKER, volume());

        Card() { super(new Line.Info(Mixer.class)); }

        public Mixer.Info getMixerInfo() { return mixerInfo; }

        public Line.Info[] getSourceLineInfo() { return new Line.Info[] {Port.Info.MICROPHONE}; }

        public Line.Info[] getTargetLineInfo() { return new Line.Info[] {Port.Info.SPEAKER}; }

        public Line.Info[] getSourceLineInfo(Line.Info info) {

            return info.matches(Port.Info.MICROPHONE) ? getSourceLineInfo() : new Line.Info[0];
        }

        public Line.Info[] getTargetLineInfo(Line.Info info) {

            return info.matches(Port.Info.SPEAKER) ? getTargetLineInfo() : new Line.Info[0];
        }

        public boolean isLineSupported(Line.Info info) {

            return info.matches(Port.Info.MICROPHONE) || info.matches(Port.Info.SPEAKER);
        }

        public Line getLine(Line.Info info) {

            if (info.matches(Port.Info.MICROPHONE)) return mic;
            if (info.matches(Port.Info.SPEAKER)) return speaker;
            throw new IllegalArgumentException("Line not supported: " + info);
        }

        public int getMaxLines(Line.Info info) { return AudioSystem.NOT_SPECIFIED; }

        public Line[] getSourceLines() { return mic.isOpen() ? new Line[] {mic} : new Line[0]; }

        public Line[] getTargetLines() { return speaker.isOpen() ? new Line[] {speaker} : new Line[0]; }

        public void synchronize(Line[] lines, boolean maintainSync) {

            throw new IllegalArgumentException("Synchronization not supported");
        }

        public void unsynchronize(Line[] lines) {

            throw new IllegalArgumentException("Synchronization not supported");
        }

        public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) { return false; }
    }
}
