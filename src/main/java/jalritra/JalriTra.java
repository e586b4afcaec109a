/*
 * Binds a 0–1000 Swing slider to a JavaMixer's volume: user moves write value/maximum as a
 * fraction, while a timer thread polls the mixer every 100 ms, after a 500 ms delay, and moves the
 * slider to match. main shows one slider for master playback.
 */
package jalritra;

import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JalriTra extends JSlider {

    JavaMixer javaMixer = null;

    public JalriTra (JavaMixer javaMixer) {

        super(0, 1000);

        this.javaMixer = javaMixer;

        this.setValue(Math.round(getVolume() * getMaximum()));

        this.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                // The float cast avoids integer division, so 250 of 1000 gives 0.25 rather than 0.
                setVolume((float) getValue() / getMaximum());
            }
        });

        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Polling is skipped during a drag so the knob is not pulled away from the user.
                if(!JalriTra.this.getValueIsAdjusting()) {
                    float volume = getVolume();
                    // A negative reading, such as the helper's -1 on failure, leaves the slider
                    // unchanged.
                    if(volume >= 0)
                        setValue(Math.round(volume * getMaximum()));
                }
            }
        }, 500, 100);
    }

    /**
     * Ignoring this keeps the minimum at 0, so value/maximum stays a 0–1 fraction.
     */
    @Override
    public void setMinimum(int minimum) {}

    public boolean setVolume(float f) { return javaMixer.setVolume(f); }

    public float getVolume() { return javaMixer.getVolume(); }

    /**
     * Creates a window and adds a JalriTra with the master/speaker volume control to it.
     */
    public static void main(String[] args) {
        JFrame jf = new JFrame("MasterPlayback Volume");
        jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JavaMixerHelper jmh = new JavaMixerHelper();
        jf.add(new JalriTra(jmh.getMasterPlaybackJavaMixer()));
        jf.pack();
        jf.setVisible(true);
    }

}
