/*
 * Builds the applet's screen: a sand7 component fills the top and an 80-pixel grey menu strip sits
 * below it. The strip holds one radio checkbox per entry of ps2.resource_text, four pairs of
 * choice boxes, and speed, pen and slug choices. The applet listens to every item event, and each
 * one sets the changed flag. Components are created in init and ps2.init() is called from start,
 * so init must run first.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Uses an absolute layout: every component is given an explicit size and location in pixels.
 */
public class XFSGMain extends Applet implements ItemListener, KeyListener{

  Panel menu, elpanel;
  ScrollPane elscroller;
  Checkbox[] elements;
  Choice[] scontrol;
  Choice speed, pensize, slug;
  // -128 is 0xFFFF80 as packed RGB, a pale yellow
  Color grey = new Color(60, 60, 60), myellow = new Color(-128);
  int twidth, theight;
  sand7 ps2;
  boolean changed = true;

  public void init() {
    setLayout(null);
    setBackground(Color.black);
    twidth = this.getWidth(); theight = this.getHeight();
    ps2 = new sand7(this);
    ps2.setSize(twidth, theight-80);
    ps2.setLocation(0, 0);
    menu = new Panel(); menu.setBackground(grey);
    menu.setSize(twidth, 80);
    menu.setLocation(0, theight - 80);
    menu.setLayout(null);
    elpanel = new Panel(); elpanel.setBackground(grey);
    elpanel.setLocation(0, 0);
    // Three checkboxes per 80-pixel-wide row, 16 pixels high, plus one spare row; with 12 entries
    // this gives 16+16*4 = 80 pixels.
    elpanel.setSize(240, 16 + 16 * (ps2.resource_text.length / 3) );
    elpanel.setLayout(null);
    elements = new Checkbox[ps2.resource_text.length];
    CheckboxGroup cbgroup = new CheckboxGroup();
    for (int i = 0; i < elements.length; ++i) {
      elements[i] = new Checkbox(ps2.resource_text[i], cbgroup, i == 0);
      elements[i].setForeground(new Color(ps2.resource_color[i]));
      elements[i].setSize(80, 16);
      // Fills the grid row by row; for example i=4 lands at column 1, row 1, which is (80, 16).
      elements[i].setLocation( (i % 3) * 80, (i / 3) * 16 );
      elements[i].addItemListener(this);
      elpanel.add(elements[i]);
    }
    menu.add(elpanel);
    int rcm = 1;
    scontrol = new Choice[8];
    int choicex = elpanel.getWidth() + 5;
    // Even indices list the resource names at choicex, and odd indices list 0 to 5 just right of
    // them. The row counter rcm advances only after the odd one, so the pairs (0,1), (2,3), (4,5)
    // and (6,7) sit at y = 16, 32, 48 and 64.
    for (int i = 0; i< scontrol.length; ++i) {
      scontrol[i] = new Choice();
      scontrol[i].addItemListener(this);
      scontrol[i].setBackground(grey);
      scontrol[i].setForeground(myellow);
      if (i % 2 == 0) {
        for (int j = 0; j< elements.length; j++) scontrol[i].add(ps2.resource_text[j]);
        scontrol[i].setLocation(choicex, rcm*16); scontrol[i].setSize(80, 16);
      }
      else {
        for (int j = 0; j<= 5; j++) scontrol[i].add(j + "");
        scontrol[i].setSize(40, 16);
        scontrol[i].select(1);
        scontrol[i].setLocation(choicex+80, rcm*16);
        rcm++;
      }
      menu.add(scontrol[i]);
    }
    scontrol[0].select(4);
    scontrol[2].select(2);
    // Choice.select(int) throws IllegalArgumentException when the index is out of range, so
    // resource_text needs at least 11 entries here.
    scontrol[4].select(10);
    scontrol[6].select(8);
    int sx = choicex, sy = 0;
    speed = new Choice();
    for (int i = 0; i<= 4; ++i) {
      speed.add("Speed: " + i);
    }
    speed.setLocation(sx, sy); speed.setSize(80, 16);
    speed.select(1);
    speed.addItemListener(this);
    speed.setBackground(grey);
    speed.setForeground(myellow);
    menu.add(speed);
    pensize = new Choice();
    int[] pensizes = {1, 2, 4, 8, 16, 24, 32, 64};
    for (int i= 0; i< pensizes.length; ++i)
      pensize.add("Pen: " + pensizes[i]);
    pensize.setLocation(sx+80, sy); pensize.setSize(80, 16);
    // Index 1 shows "Pen: 2", just as index 1 shows "Speed: 1" and "Slug: move".
    pensize.addItemListener(this);  pensize.select(1);
    pensize.setBackground(grey);
    pensize.setForeground(myellow);
    menu.add(pensize);
    slug = new Choice();
    slug.setLocation(sx+160, 0);
    slug.add("Slug: vanish"); slug.add("Slug: move"); slug.add("Slug: stop");
    slug.setSize(100,  16); slug.select(1); slug.addItemListener(this);
    slug.setBackground(grey);
    slug.setForeground(myellow);
    menu.add(slug);
    Label xavisoft = new Label("Demoware");
    // With a null layout the "North" and "Center" constraints have no effect, and the earlier
    // setLocation calls decide where the components go.
    this.add(menu, "North");
    this.add(ps2, "Center");
  }
  public void start() {
    ps2.init();
  }
  public void itemStateChanged(ItemEvent ev) {
    changed = true;
  }
  public void keyPressed(KeyEvent e) {}
  public void keyReleased(KeyEvent ev) {}
  public void keyTyped(KeyEvent ev) {}
}
