import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class MaxSand {
    public static void main(String[] args) throws java.awt.AWTException {
        MaxSand app = new MaxSand();
        app.start();
    }

    public void start() throws java.awt.AWTException {
        XFSGMain xmain = new XFSGMain();
        // Create Frame with Title and Event Handler
        Frame fr = new Frame("MAX Falling Sand");
        fr.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
            System.exit(0);
        }});
        fr.setExtendedState(Frame.MAXIMIZED_BOTH);
        // Showing the maximized frame first gives it its real screen size, which the next line
        // then fixes as the frame's explicit size.
        // On X11 the window manager gives that size a moment later, so wait for it; hiding the
        // frame again would undo the maximizing there.
        fr.setVisible(true);
        new java.awt.Robot().waitForIdle();
        fr.setSize(fr.getSize());
        fr.add(xmain);
        fr.setVisible(true);
        // Called only after the frame is shown again, so xmain is already laid out.
        xmain.init();
        sand7 xsand = new sand7(xmain);
        xmain.ps2.add(xsand);
        xsand.init();
        xsand.start();
    }
}
