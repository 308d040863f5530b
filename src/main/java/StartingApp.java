/*
 * Opens a 910-by-650 window titled "X Falling Sand" that exits the program when closed, shows an
 * XFSGMain inside it, then adds a sand7 built from it to its ps2 and starts it.
 */
import java.awt.Frame;

public class StartingApp{

    public static void main(String[] args){

        StartingApp t = new StartingApp();    
        t.start();
    }

    public void start(){
        XFSGMain xmain;
        xmain = new XFSGMain();

        
        Frame fr = new Frame("X Falling Sand");
        fr.addWindowListener(new java.awt.event.WindowAdapter(){
            public void windowClosing(java.awt.event.WindowEvent we){ System.exit(0); }
            } );
        fr.setSize(910,650);
        fr.add(xmain);
        fr.setVisible(true);

        //----------Necessary:
        xmain.init();
        // xmain.init() has already run by this point, so sand7 is built from an initialized
        // XFSGMain and is added to ps2 before its own init and start.
        sand7 xsand = new sand7(xmain);
        xmain.ps2.add(xsand);
        xsand.init();
        xsand.start();
    }
}
