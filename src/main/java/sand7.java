import java.applet.Applet;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.util.Arrays;
import java.util.Random;

/**
 * The play area: a grid of one-pixel cells, each holding an element, stepped and drawn by run().
 */
public class sand7 extends Applet implements Runnable {

  String[] resource_text = {"Wall", "Erase", "Water", "Plant", "Sand", "Fire", "Torch", "Ice",
    "Oil", "Steam", "Salt", "Slug"};
  int[] resource_color = {0xa0a0a0, 0, 0x4080ff, 0x20d020, 0xe8c878, 0xff3020, 0xffa000,
    0xb0e8ff, 0xb87838, 0xd8d8d8, 0xffffff, 0xb0b040};
  // How each element moves (0 fixed, 1 powder, 2 liquid, 3 gas) and its weight: a cell moving
  // down swaps with a lighter one, any other move goes into empty space only.
  int[] move = {0, 0, 2, 0, 1, 3, 0, 0, 2, 3, 1, 2};
  int[] weight = {9, 0, 3, 9, 4, 1, 9, 9, 2, 1, 4, 4};
  // {element, the touching cell it changes, what that becomes}. A rule of an element on itself
  // changes only the cell itself: so fire dies out and steam turns back into water.
  int[][] touch = {{5, 5, 1}, {5, 3, 5}, {5, 8, 5}, {5, 2, 9}, {5, 7, 2}, {6, 1, 5}, {7, 2, 7},
    {3, 2, 3}, {10, 7, 2}, {9, 9, 2}, {11, 3, 1}};
  XFSGMain m;
  int w, h, pen, size, speed, slug;
  int[] cell, pix, spout = new int[4], count = new int[4];
  BufferedImage img;
  Random rnd = new Random();

  public sand7(XFSGMain m) {
    this.m = m;
    setLayout(null);
  }
  public void init() {
    w = m.twidth; h = m.theight - 80;
    setBounds(0, 0, w, h);
    cell = new int[w * h];
    Arrays.fill(cell, 1);
    img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    pix = ((DataBufferInt) img.getRaster().getDataBuffer()).getData();
    MouseAdapter mouse = new MouseAdapter() {
      public void mousePressed(MouseEvent e) { draw(e.getX(), e.getY()); }
      public void mouseDragged(MouseEvent e) { draw(e.getX(), e.getY()); }
    };
    addMouseListener(mouse); addMouseMotionListener(mouse);
  }
  public void start() {
    new Thread(this).start();
  }
  public void run() {
    while (true) {
      if (m.changed) settings();
      for (int i = 0; i < speed; ++i) step();
      for (int i = 0; i < cell.length; ++i) pix[i] = resource_color[cell[i]];
      repaint();
      try { Thread.sleep(30); } catch (InterruptedException e) { return; }
    }
  }
  /** Reads every setting from m's controls. */
  void settings() {
    m.changed = false;
    for (int i = 0; i < m.elements.length; ++i) if (m.elements[i].getState()) pen = i;
    size = Integer.parseInt(m.pensize.getSelectedItem().substring(5));
    for (int k = 0; k < 4; ++k) {
      spout[k] = m.scontrol[2 * k].getSelectedIndex();
      count[k] = m.scontrol[2 * k + 1].getSelectedIndex();
    }
    speed = m.speed.getSelectedIndex();
    slug = m.slug.getSelectedIndex();
  }
  /** Fills the pen's square centred on x, y, cut at the edges. */
  synchronized void draw(int x, int y) {
    x -= size / 2; y -= size / 2;
    for (int j = Math.max(y, 0); j < Math.min(y + size, h); ++j)
      for (int i = Math.max(x, 0); i < Math.min(x + size, w); ++i) cell[j * w + i] = pen;
  }
  synchronized void step() {
    for (int k = 0; k < 4; ++k)
      for (int n = 0; n < count[k]; ++n) {
        int x = w * (2 * k + 1) / 8 + rnd.nextInt(9) - 4;
        if (x >= 0 && x < w && cell[x] == 1) cell[x] = spout[k];
      }
    for (int n = cell.length; n > 0; --n) {
      int i = rnd.nextInt(cell.length), x = i % w, y = i / w, c = cell[i];
      if (c == 1) continue;
      if (c == 11 && slug != 1) {
        if (slug == 0) cell[i] = 1;
        continue;
      }
      int tx = x + rnd.nextInt(3) - 1, ty = y + rnd.nextInt(3) - 1, j = ty * w + tx;
      if (tx >= 0 && ty >= 0 && tx < w && ty < h)
        for (int[] r : touch)
          if (r[0] == c && r[1] == cell[j] && (r[0] != r[1] || j == i)) { cell[j] = r[2]; break; }
      if (move[c] == 0) continue;
      int d = rnd.nextBoolean() ? 1 : -1, r = rnd.nextInt(5);
      if (move[c] == 3) go(i, x, y, r < 3 ? r - 1 : d, r < 3 ? -1 : 0);
      else if (!go(i, x, y, 0, 1) && !go(i, x, y, d, 1) && !go(i, x, y, -d, 1)
          && move[c] == 2 && !go(i, x, y, d, 0)) go(i, x, y, -d, 0);
    }
  }
  /** Moves cell i at x, y by dx, dy if the rule in weight allows; the edges hold like a wall. */
  boolean go(int i, int x, int y, int dx, int dy) {
    x += dx; y += dy;
    if (x < 0 || y < 0 || x >= w || y >= h) return false;
    int j = y * w + x, c = cell[j];
    if (weight[c] >= (dy > 0 ? weight[cell[i]] : 1)) return false;
    cell[j] = cell[i]; cell[i] = c;
    return true;
  }
  public void paint(Graphics g) {
    if (img != null) g.drawImage(img, 0, 0, this);
  }
  public void update(Graphics g) {
    paint(g);
  }
}
