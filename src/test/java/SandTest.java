import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.*;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import org.junit.Test;

public class SandTest {

  @Test public void startingApp() throws Exception {
    new StartingApp().start();
    runsAndDraws(running("X Falling Sand"));
  }

  @Test public void maxSand() throws Exception {
    new MaxSand().start();
    sand7 s = running("MAX Falling Sand");
    assertEquals(Toolkit.getDefaultToolkit().getScreenSize().width, s.getWidth(), 10);
    runsAndDraws(s);
  }

  /** The running sand7 in ps2 of the newest window with this title, filling it above the strip. */
  static sand7 running(String title) {
    Frame f = null;
    for (Frame g : Frame.getFrames()) if (g.getTitle().equals(title)) f = g;
    XFSGMain m = (XFSGMain) f.getComponent(0);
    sand7 s = (sand7) m.ps2.getComponent(0);
    // within the borders that X11 may still change after init
    assertEquals(m.getWidth(), s.getWidth(), 10);
    assertEquals(m.getHeight() - 80, s.getHeight(), 10);
    return s;
  }

  /** The default spouts pour sand, and it shows on the screen. */
  static void runsAndDraws(sand7 s) throws Exception {
    Thread.sleep(2000);
    int[] shot = new Robot().createScreenCapture(new Rectangle(s.getLocationOnScreen(), s.getSize()))
        .getRGB(0, 0, s.w, s.h, null, 0, s.w);
    assertTrue(Arrays.stream(shot).anyMatch(c -> (c & 0xffffff) == s.resource_color[4]));
  }

  @Test public void pen() throws Exception {
    new StartingApp().start();
    sand7 s = running("X Falling Sand");
    pen(s, 4, 200, 100);
    assertEquals(24 * 16, count(s, 4, 180, 80, 230, 120));
    // cut at the edges
    pen(s, 4, 0, 0);
    pen(s, 4, s.w - 9, s.h - 1);
    assertEquals(16 * 8 + 17 * 9, count(s, 4, 0, 0, 20, 20) + count(s, 4, s.w - 20, s.h - 20, s.w, s.h));
    pen(s, 1, 200, 100);
    assertEquals(0, count(s, 4, 180, 80, 230, 120));
  }

  /** Chooses the element, Pen: 16 and Speed: 0, then presses at x, y and drags 8 to the right. */
  static void pen(sand7 s, int element, int x, int y) throws Exception {
    s.m.elements[element].setState(true); s.m.pensize.select(4); s.m.speed.select(0);
    s.m.changed = true;
    Thread.sleep(300);
    s.dispatchEvent(new MouseEvent(s, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
    s.dispatchEvent(new MouseEvent(s, MouseEvent.MOUSE_DRAGGED, 0, 0, x + 8, y, 1, false));
  }

  /** A play area built as StartingApp builds it, with the spouts off, not started. */
  static sand7 area() {
    XFSGMain m = new XFSGMain();
    m.setSize(300, 200);
    m.init();
    sand7 s = new sand7(m);
    m.ps2.add(s); s.init();
    for (int k = 1; k < 8; k += 2) m.scontrol[k].select(0);
    s.settings();
    return s;
  }

  static int count(sand7 s, int e, int x0, int y0, int x1, int y1) {
    int n = 0;
    for (int y = y0; y < y1; ++y) for (int x = x0; x < x1; ++x) if (s.cell[y * s.w + x] == e) ++n;
    return n;
  }

  static void fill(sand7 s, int e, int x0, int y0, int x1, int y1) {
    for (int y = y0; y < y1; ++y) Arrays.fill(s.cell, y * s.w + x0, y * s.w + x1, e);
  }

  static void steps(sand7 s, int n) {
    while (n-- > 0) s.step();
  }

  @Test public void spouts() {
    sand7 s = area();
    // spout 0: Salt, 5; spout 1: Wall, 0
    s.m.scontrol[0].select(10); s.m.scontrol[1].select(5); s.m.scontrol[2].select(0);
    s.settings(); s.step();
    int x = s.w / 8, salt = count(s, 10, 0, 0, s.w, s.h);
    assertTrue(salt > 0);
    assertEquals(salt, count(s, 10, x - 8, 0, x + 9, 8));
    assertEquals(0, count(s, 0, 0, 0, s.w, s.h));
  }

  @Test public void movement() {
    sand7 s = area();
    int w = s.w, h = s.h;
    // in a box 20 wide, sand falls and sinks through water, and water through oil
    for (int[] p : new int[][] {{4, 2}, {2, 8}}) {
      fill(s, 1, 0, 0, w, h); fill(s, 0, 20, 0, 21, h);
      fill(s, p[0], 0, h - 30, 20, h - 20); fill(s, p[1], 0, h - 10, 20, h);
      steps(s, 300);
      assertEquals(0, count(s, p[0], 0, 0, 20, h - 12));
    }
    // water spreads along the floor
    fill(s, 1, 0, 0, w, h); fill(s, 2, 100, h - 10, 110, h);
    steps(s, 200);
    assertTrue(count(s, 2, 0, h - 1, 95, h) > 0 && count(s, 2, 115, h - 1, w, h) > 0);
  }

  @Test public void touches() {
    sand7 s = area();
    // {element, what it touches, what that becomes}: fire burns plant and oil and dies out, torch
    // lights fire, fire turns water to steam and steam turns back, plant and ice grow into water,
    // salt and fire melt ice, slugs eat plant
    for (int[] r : new int[][] {{5, 3, 5}, {5, 8, 5}, {5, 5, 1}, {6, 1, 5}, {5, 2, 9}, {9, 9, 2},
        {3, 2, 3}, {7, 2, 7}, {10, 7, 2}, {5, 7, 2}, {11, 3, 1}}) {
      fill(s, r[1], 0, 0, s.w, s.h); fill(s, r[0], 0, s.h / 2, s.w, s.h / 2 + 1);
      int before = count(s, r[2], 0, 0, s.w, s.h);
      steps(s, 2);
      assertTrue(Arrays.toString(r), count(s, r[2], 0, 0, s.w, s.h) > before);
    }
  }

  @Test public void slug() {
    sand7 s = area();
    // vanish: none left; move: all fall to the floor; stop: all stay where they were
    assertEquals(0, slugs(s, 0, 0, s.h));
    assertEquals(100, slugs(s, 1, s.h - 10, s.h));
    assertEquals(100, slugs(s, 2, 10, 20));
  }

  static int slugs(sand7 s, int setting, int y0, int y1) {
    s.m.slug.select(setting); s.settings();
    fill(s, 1, 0, 0, s.w, s.h); fill(s, 11, 50, 10, 60, 20);
    steps(s, 300);
    return count(s, 11, 0, y0, s.w, y1);
  }
}
