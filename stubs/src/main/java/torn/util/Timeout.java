package torn.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Stand-in for the torn library, which cannot be had: runs its task once, on the event thread, when the delay has passed since the last
 * start().
 */
public class Timeout {
    private final Timer timer;

    public Timeout(int millis, final Runnable task) {
        timer = new Timer(millis, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                task.run();
            }
        });
        timer.setRepeats(false);
    }

    public void start() {
        timer.restart();
    }

    public void stop() {
        timer.stop();
    }
}
