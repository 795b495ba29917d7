"""GUI part of the data generator: every .lrs screen layout under src/main/assets/ and the
placeholder textures those layouts name (under 100Percent/menu/).

Layout file (UIScreen.loadFromFile): int view width 480, int view height 800, int control count,
then per control an int type word (low byte = type, no layout flags used here) and its record.
The records and the animation block are described once in UIControll.java; in short:
  common prefix   int id, float left, float top, float width, float height
  1 button, 2 check, 3 slider: string texture, string selected/checked texture,
                  int frames, int gridX, int gridY, int frameTimeMs, animations
  4 text          string text ("TID_..." = language key, else plain), int fontID, float size,
                  int alignment, int colour 0xAARRGGBB, animations
  5 image         string texture, int frames, int gridX, int gridY, int frameTimeMs, animations
  6 panel         float contentWidth, float contentHeight, animations
  animations      for In, Idle, Out: for TX, TY, SX, SY, ROT: int n, n floats (33.33 ms each)
Every control of a file gets In tracks as long as the file's longest one (padded with the last
frame), since the screen runs In for the longest time and indexes every control with it.

Run: python3 tools/part_gui.py   (needs ImageMagick, see assets_common.py)
"""
import math
import os
import subprocess
import sys

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from assets_common import Out, png, pow2, TEXTURES  # noqa: E402

WHITE = 0xFFFFFFFF
GOLD = 0xFFF5BA06
DARK = 0xFF202020

BUTTON = '#1f6fd1'        # normal button
BUTTON_S = '#f08c1a'      # pressed button
BACKDROP = '#1d2b4a'      # popup backdrops (drawn at alpha 0.9 by the screens)
BACKDROP_S = '#2f4a7a'

_textures = {}


def tex(name, color, w, h, shape='round', word=None):
    """Registers a placeholder texture /menu/<name>; returns the name as layouts give it."""
    _textures[name] = (color, w, h, shape, word)
    return name


def btn(word, w, h, shape='round'):
    """Normal and pressed textures of a button labelled by its own image: 256x128 for wide
    buttons, 128x128 ('_sq') for squarish ones."""
    slug = 'blank' if word is None else ''.join(c for c in word.lower() if c.isalnum()) or 'info'
    if w >= 1.5 * h:
        w, h = 256, 128
    else:
        w, h, slug = 128, 128, slug + '_sq'
    return (tex('btn_%s.png' % slug, BUTTON, w, h, shape, word),
            tex('btn_%s_s.png' % slug, BUTTON_S, w, h, shape, word))


def backdrop():
    """Popup backdrop, and its pressed look where the backdrop is a button."""
    return (tex('popup_bg.png', BACKDROP, 256, 256), tex('popup_bg_s.png', BACKDROP_S, 256, 256))


def still(l, t):
    return [(l, t, 1.0, 1.0, 0.0)]


class Layout:
    def __init__(self, name):
        self.name = name
        self.controls = []

    def _add(self, typ, cid, rect, payload, anim_in=None):
        l, t, w, h = rect
        self.controls.append((typ, cid, rect, payload, anim_in or still(l, t)))

    def image(self, cid, rect, texture, anim_in=None):
        self._add(5, cid, rect, ('image', texture), anim_in)

    def button(self, cid, rect, textures, typ=1, anim_in=None):
        self._add(typ, cid, rect, ('button', textures), anim_in)

    def check(self, cid, rect, textures):
        self.button(cid, rect, textures, typ=2)

    def text(self, cid, rect, text='', size=30, align=3, font=0, color=WHITE):
        self._add(4, cid, rect, ('text', text, font, size, align, color))

    def panel(self, cid, rect, content_w, content_h):
        self._add(6, cid, rect, ('panel', content_w, content_h))

    def save(self):
        ids = [c[1] for c in self.controls]
        assert len(ids) == len(set(ids)), self.name
        n_in = max(len(c[4]) for c in self.controls) if self.controls else 1
        o = Out().int(480).int(800).int(len(self.controls))
        for typ, cid, (l, t, w, h), payload, anim_in in self.controls:
            o.int(typ).int(cid).float(l).float(t).float(w).float(h)
            kind = payload[0]
            if kind == 'image':
                o.str(payload[1]).int(1).int(1).int(1).int(100)
            elif kind == 'button':
                o.str(payload[1][0]).str(payload[1][1]).int(1).int(1).int(1).int(100)
            elif kind == 'text':
                _, text, font, size, align, color = payload
                o.str(text).int(font).float(size).int(align).int(color - (1 << 32) if color >= 1 << 31 else color)
            else:
                o.float(payload[1]).float(payload[2])
            track_in = anim_in + [anim_in[-1]] * (n_in - len(anim_in))
            for frames in (track_in, still(l, t), still(l, t)):
                for ch in range(5):
                    o.int(len(frames))
                    for f in frames:
                        o.float(f[ch])
        o.save(self.name)


# ---------------------------------------------------------------------------------------------
# layouts

def logos():
    for name, word in (('logo_baltoro.lrs', 'Publisher'), ('logo1_view.lrs', 'Developer')):
        lay = Layout(name)
        lay.text(10, (0, 340, 480, 120), word, size=60, color=DARK)
        lay.save()


def splash():
    lay = Layout('splash_view.lrs')
    lay.text(200, (0, 680, 480, 80))
    lay.save()


JELLY = (140, 100, 200, 200)
# face holes of the menu jelly as fractions of its box: (cx, cy, rx, ry)
FACE = [(0.33, 0.40, 0.08, 0.09), (0.67, 0.40, 0.08, 0.09), (0.50, 0.70, 0.15, 0.06),
        (0.20, 0.60, 0.05, 0.04), (0.80, 0.60, 0.05, 0.04), (0.50, 0.55, 0.04, 0.03)]


def jelly_bounce():
    """Squash-and-stretch scales for the jelly's 22 In frames (MainMenuScreen plays 0..21)."""
    out = []
    for k in range(22):
        a = 0.18 * math.sin(k * math.pi / 5.0) * (1.0 - k / 21.0)
        out.append((1.0 + a, 1.0 - a))
    return out


def mainmenu():
    lay = Layout('mainmenu_new_view.lrs')
    jl, jt, jw, jh = JELLY
    bounce = jelly_bounce()
    lay.button(500, JELLY, (tex('jelly.png', '#3cc8ff', jw, jh, 'circle'),
                            tex('jelly_s.png', '#ff6fb0', jw, jh, 'circle')),
               anim_in=[(jl, jt, sx, sy, 0.0) for sx, sy in bounce])
    # Face parts sit behind the jelly's holes (lower IDs draw first): shown, they close a hole.
    jcx, jcy = jl + jw / 2.0, jt + jh / 2.0
    part = tex('face_part.png', '#1a5a8a', 32, 32, 'circle')
    for i, (fx, fy, rx, ry) in enumerate(FACE):
        w, h = 2 * rx * jw + 4, 2 * ry * jh + 4
        cx, cy = jl + fx * jw, jt + fy * jh
        frames = [(jcx + (cx - jcx) * sx - w / 2, jcy + (cy - jcy) * sy - h / 2, sx, sy, 0.0) for sx, sy in bounce]
        lay.image(200 + i, (cx - w / 2, cy - h / 2, w, h), part, frames)
    lay.button(100, (120, 350, 240, 96), btn('Play', 240, 96))
    lay.button(104, (120, 470, 240, 88), btn('Options', 240, 88))
    lay.button(105, (120, 582, 240, 88), btn('Exit', 240, 88))
    lay.button(106, (360, 700, 104, 80), btn('Daily', 104, 80))
    lay.save()


def options():
    # OptionsScreen's ids (MainMenuExtScreen's 101/200-203 are not served, nothing opens it)
    lay = Layout('options_view.lrs')
    lay.check(100, (120, 200, 240, 88), (tex('opt_music.png', '#2e9d46', 240, 88, 'round', 'Music'),
                                         tex('opt_music_off.png', '#7a7a7a', 240, 88, 'round', 'Music off')))
    lay.check(110, (120, 310, 240, 88), (tex('opt_sound.png', '#2e9d46', 240, 88, 'round', 'Sound'),
                                         tex('opt_sound_off.png', '#7a7a7a', 240, 88, 'round', 'Sound off')))
    lay.button(120, (120, 420, 240, 88), btn('About', 240, 88))
    lay.button(130, (120, 530, 240, 88), btn('Reset', 240, 88))
    lay.button(1, (120, 660, 240, 88), btn('Back', 240, 88))
    lay.save()


def credits():
    lay = Layout('credits_view.lrs')
    lay.button(1, (24, 60, 432, 600), backdrop())
    lay.text(11, (40, 80, 400, 560), size=40, align=17)
    lay.button(300, (160, 690, 160, 88), btn('Back', 160, 88))
    lay.save()


def yesno():
    lay = Layout('yesno_view.lrs')
    lay.image(1, (40, 240, 400, 320), backdrop()[0])
    lay.text(60, (60, 260, 360, 170), size=40)
    lay.button(61, (60, 452, 160, 88), btn('Yes', 160, 88))
    lay.button(63, (260, 452, 160, 88), btn('No', 160, 88))
    lay.save()


def daily():
    lay = Layout('daily_reward.lrs')
    lay.text(204, (40, 120, 400, 70), size=40)
    lay.text(201, (40, 200, 400, 150), size=120, font=1)
    lay.text(210, (40, 370, 400, 180), size=40)
    lay.button(200, (120, 580, 240, 96), btn(None, 240, 96))
    lay.text(211, (120, 580, 240, 96), size=40)
    lay.save()

    lay = Layout('daily_popup.lrs')
    lay.text(111, (40, 300, 400, 120), size=40)
    lay.button(120, (160, 460, 160, 88), btn('OK', 160, 88))
    lay.save()


def level_y(n):
    return 100 + n * 118 + (200 if n >= 15 else 0) + (200 if n >= 30 else 0)


def level_x(n):
    return round(200 + 150 * math.sin(n * 0.8))


def level_slot(lay, first_id, n, y):
    x = level_x(n)
    lay.button(first_id, (x, y, 80, 80), ('level_ico_lvl1_d.png', 'level_ico_lvl1_d.png'))
    lay.text(first_id + 1, (x, y, 80, 80), size=25)
    lay.image(first_id + 2, (x, y + 82, 80, 28), 'stars0.png')


def level_maps():
    back = btn('Back', 120, 80)
    lay = Layout('selectlevel_view.lrs')
    for n in range(45):
        level_slot(lay, 1010 + 10 * n, n, level_y(n))
    for w in range(2):
        gy = level_y(14 + 15 * w) + 138
        b = 1900 + 10 * w
        lay.image(b, (0, gy, 480, 160), tex('world_lock_bg.png', '#3a2350', 480, 160, 'rect'))
        lay.image(b + 1, (0, gy + 148, 480, 12), tex('world_lock_bg2.png', '#9a6cc8', 480, 16, 'rect'))
        lay.image(b + 2, (24, gy + 40, 80, 80), tex('world_lock.png', '#c8a03c', 80, 80, 'round'))
        lay.text(b + 3, (116, gy + 12, 348, 72), size=30)
        lay.text(b + 4, (116, gy + 88, 348, 56), size=35)
    door_y = level_y(44) + 140
    lay.button(1500, (180, door_y, 120, 120), (tex('door.png', '#8a5a2b', 120, 120, 'rect', 'Castle'),
                                               tex('door_s.png', '#d8a060', 120, 120, 'rect', 'Castle')))
    lay.panel(1000, (0, 80, 480, 620), 480, door_y + 160 - 80)
    lay.button(2050, (16, 708, 120, 80), back)
    lay.save()

    lay = Layout('selectlevel_view2.lrs')
    for n in range(15):
        level_slot(lay, 1610 + 10 * n, n, level_y(n))
    lay.panel(1000, (0, 80, 480, 620), 480, level_y(14) + 150 - 80)
    lay.button(2050, (16, 708, 120, 80), back)
    lay.save()


def level_info():
    lay = Layout('select_boost_view_2.lrs')
    lay.image(1, (24, 90, 432, 620), backdrop()[0])
    lay.text(401, (40, 100, 400, 48), size=30, color=GOLD)
    lay.image(14, (40, 160, 100, 100), 'game_mode_1.png')
    lay.text(15, (150, 150, 290, 120), size=35, align=6)
    lay.text(400, (40, 290, 150, 56), 'Stars', size=30, align=6)
    star = tex('star.png', '#f5ba06', 88, 88, 'star')
    for i in range(3):
        lay.image(103 + i, (200 + 64 * i, 290, 56, 56), star)
    lay.text(450, (40, 370, 400, 44), size=30)
    lay.text(451, (40, 420, 400, 72), size=55, color=GOLD)
    lay.button(61, (40, 600, 170, 88), btn('Back', 170, 88))
    lay.button(62, (230, 600, 210, 88), btn(None, 210, 88))
    lay.text(63, (230, 600, 210, 88), size=55)
    lay.save()


def boosts():
    lay = Layout('boostquestionscreen.lrs')
    lay.image(1, (16, 90, 448, 620), backdrop()[0])
    lay.text(60, (40, 100, 400, 60), size=43)
    info = btn('?', 56, 56, 'circle')
    coin = tex('coin.png', '#f5ba06', 32, 32, 'circle')
    for b in range(3):
        y = 170 + 150 * b
        lay.button(71 + b, (24, y, 100, 100), ('boost_%d.png' % (b + 1), 'boost_%d_check.png' % (b + 1)))
        lay.button(81 + b, (408, y + 22, 56, 56), info)
        lay.text(107 + b, (136, y, 264, 44), size=32)
        lay.text(101 + b, (136, y + 52, 140, 40), size=32)
        lay.image(104 + b, (280, y + 56, 32, 32), coin)
        lay.text(110 + b, (318, y + 52, 80, 40), size=32, align=6, color=GOLD)
    lay.button(63, (40, 620, 180, 80), btn('Back', 180, 80))
    lay.button(61, (260, 620, 180, 80), btn('Play', 180, 80))
    lay.save()

    lay = Layout('boost_info.lrs')
    lay.button(1, (40, 140, 400, 440), backdrop())
    lay.image(110, (176, 156, 128, 128), 'boost_1.png')
    lay.text(310, (56, 296, 368, 64), size=50)
    lay.text(320, (56, 368, 368, 196), size=40)
    lay.button(330, (160, 620, 160, 88), btn('Back', 160, 88))
    lay.save()

    lay = Layout('new_boost_popup.lrs')
    lay.button(1, (40, 100, 400, 490), backdrop())
    lay.text(300, (56, 112, 368, 56), size=45)
    lay.image(110, (176, 176, 128, 128), 'boost_1.png')
    lay.text(310, (56, 312, 368, 64), size=50)
    lay.text(320, (56, 384, 368, 190), size=40)
    lay.button(120, (120, 620, 240, 96), btn(None, 240, 96))
    lay.text(350, (120, 620, 240, 96), size=45)
    lay.save()


def loading():
    lay = Layout('loadinglevel_view.lrs')
    lay.image(110, (24, 280, 432, 220), tex('info_bg.png', BACKDROP, 432, 220))
    lay.image(120, (40, 340, 100, 100), 'game_mode_1.png')
    lay.text(200, (150, 290, 290, 200), size=32, align=6)
    lay.text(250, (40, 560, 400, 60), size=32, align=6)
    lay.save()


def hud():
    lay = Layout('hud_view.lrs')
    lay.button(100, (8, 8, 64, 64), btn('II', 64, 64))
    lay.check(101, (80, 8, 64, 64), (tex('hud_music.png', '#2e9d46', 64, 64, 'round', 'Music'),
                                     tex('hud_music_off.png', '#7a7a7a', 64, 64, 'round', 'Off')))
    lay.check(102, (152, 8, 64, 64), (tex('hud_sound.png', '#2e9d46', 64, 64, 'round', 'Sound'),
                                      tex('hud_sound_off.png', '#7a7a7a', 64, 64, 'round', 'Off')))
    lay.text(202, (224, 8, 248, 44), size=30, align=10)
    star = tex('hud_star.png', '#f5ba06', 44, 44, 'star')
    for i in range(3):
        lay.image(300 + i, (232 + 48 * i, 56, 44, 44), star)
    lay.image(3, (8, 80, 120, 64), tex('hud_moves_bg.png', '#2b3f73', 120, 64))
    lay.text(201, (8, 80, 120, 64), size=50, align=3, font=1)
    lay.image(20, (380, 56, 88, 88), tex('hud_progress_bg.png', '#c0c0c0', 88, 88, 'ring'))
    lay.image(21, (380, 56, 88, 88), tex('hud_progress.png', '#ff8a00', 88, 88, 'circle'))
    lay.text(250, (380, 56, 88, 88), size=45)
    recipe_bg = tex('hud_recipe_bg.png', '#2b3f73', 40, 32)
    for k in range(4):
        x = 136 + 84 * k
        lay.image(400 + k, (x, 104, 40, 40), 'game_mode_6.png')
        lay.image(405 + k, (x + 42, 110, 40, 32), recipe_bg)
        lay.text(410 + k, (x + 42, 110, 40, 32), size=30)
    lay.save()

    lay = Layout('hud_tutorial_view.lrs')
    lay.image(490, (0, -540, 480, 800), tex('tutorial_bg.png', 'rgba(0,0,0,0.55)', 480, 800, 'rect'))
    lay.image(500, (0, 0, 480, 200), tex('tutorial_box.png', '#24476e', 480, 200))
    lay.text(501, (24, 58, 432, 130), size=30, align=18)
    lay.text(502, (24, 690, 432, 80), size=50)
    lay.save()


def pause():
    lay = Layout('pause_view.lrs')
    lay.button(1, (0, 0, 480, 800), backdrop())  # covers the board: a tap beside the buttons resumes
    lay.image(80, (176, 260, 128, 128), tex('pause_pillow.png', '#6c5aa8', 128, 128, 'circle'))
    lay.button(40, (40, 580, 112, 96), btn('Quit', 112, 96))
    lay.button(50, (184, 580, 112, 96), btn('Retry', 112, 96))
    lay.button(60, (328, 580, 112, 96), btn('Play', 112, 96))
    lay.save()


def results():
    lay = Layout('task_completed_view.lrs')
    lay.text(300, (0, 340, 480, 120), size=50)
    lay.save()

    lay = Layout('score_puzzle_view.lrs')
    lay.image(1, (16, 84, 448, 700), backdrop()[0])
    lay.text(15, (40, 92, 400, 60), size=50, align=17)
    lay.text(17, (40, 152, 400, 40), size=30, color=GOLD)
    star = tex('star.png', '#f5ba06', 88, 88, 'star')
    # stars pop in at frames 11, 16, 21 of the In animation, when the screen plays the star sound
    for i, (x, y) in enumerate(((96, 200), (196, 190), (296, 200))):
        pop = 11 + 5 * i
        scales = [0.01 if k < pop else {0: 1.5, 1: 1.25}.get(k - pop, 1.0) for k in range(26)]
        lay.image(10 + i, (x, y, 88, 88), star, [(x, y, s, s, 0.0) for s in scales])
    lay.text(16, (40, 290, 400, 110), size=120, font=1, color=GOLD)
    lay.text(103, (40, 400, 400, 90), size=100, font=1)
    lay.text(450, (40, 490, 400, 40), size=30)
    lay.image(510, (176, 490, 128, 96), tex('highscore.png', '#ffd23c', 128, 96, 'star'))
    lay.text(451, (40, 530, 400, 60), size=50, color=GOLD)
    lay.text(90, (40, 600, 400, 50), size=36, align=6)
    lay.button(40, (32, 680, 128, 88), btn('Map', 128, 88))
    lay.button(50, (176, 680, 128, 88), btn('Retry', 128, 88))
    lay.button(60, (320, 680, 128, 88), btn('Next', 128, 88))
    lay.save()

    lay = Layout('fail_view.lrs')
    lay.image(1, (40, 220, 400, 380), backdrop()[0])
    lay.text(15, (60, 240, 360, 180), size=50)
    lay.button(40, (60, 480, 160, 88), btn('Map', 160, 88))
    lay.button(50, (260, 480, 160, 88), btn('Retry', 160, 88))
    lay.save()

    lay = Layout('end_of_career_view.lrs')
    lay.text(100, (40, 200, 400, 300), size=40)
    lay.button(1, (160, 560, 160, 88), btn('OK', 160, 88))
    lay.save()


def menu_bar():
    lay = Layout('menu_bar_view.lrs')
    lay.text(200, (300, 8, 172, 56), size=36, color=GOLD)
    lay.save()


def tutorials():
    lay = Layout('tutorial1_view.lrs')
    lay.text(50, (40, 100, 400, 230), size=35, align=17)
    lay.text(51, (40, 350, 400, 230), size=35, align=17)
    lay.button(61, (40, 640, 180, 80), btn('Back', 180, 80))
    lay.button(62, (260, 640, 180, 80), btn('Next', 180, 80))
    lay.save()

    lay = Layout('tutorial2_view.lrs')
    for i in range(3):
        lay.text(50 + i, (40, 80 + 180 * i, 400, 170), size=35, align=17)
    lay.button(61, (40, 640, 180, 80), btn('Back', 180, 80))
    lay.button(62, (260, 640, 180, 80), btn('Prev', 180, 80))
    lay.save()

    lay = Layout('tutorial_board_mode.lrs')
    lay.text(50, (40, 120, 400, 120), size=35, align=17)
    lay.text(51, (40, 260, 400, 320), size=35, align=17)
    lay.button(61, (40, 640, 180, 80), btn('Back', 180, 80))
    lay.button(62, (260, 640, 180, 80), btn('OK', 180, 80))
    lay.save()


def console():
    lay = Layout('console_view.lrs')
    blank = btn(None, 100, 100)
    for d in range(10):
        row, col = (3, 1) if d == 0 else ((d - 1) // 3, (d - 1) % 3)
        rect = (60 + 130 * col, 200 + 120 * row, 100, 100)
        lay.button(100 + d, rect, blank)
        lay.text(200 + d, rect, size=40)
    lay.button(300, (40, 690, 140, 80), btn('Back', 140, 80))
    lay.save()

    lay = Layout('test_staticText.lrs')
    lay.text(100, (40, 100, 400, 250), size=40)
    lay.text(101, (40, 400, 400, 300), size=40)
    lay.save()


def holes(name, box, parts):
    """Cuts transparent holes (box fractions cx, cy, rx, ry) into an already written texture."""
    path = os.path.join(TEXTURES, 'menu', name)
    w, h = pow2(box[2]), pow2(box[3])
    mask = ['-size', '%dx%d' % (w, h), 'xc:none', '-fill', 'black']
    for cx, cy, rx, ry in parts:
        mask += ['-draw', 'ellipse %d,%d %d,%d 0,360' % (cx * w, cy * h, rx * w, ry * h)]
    subprocess.check_call(['/usr/bin/convert', path, '('] + mask + [')', '-compose', 'DstOut', '-composite',
                           '-define', 'png:exclude-chunks=date,time', 'PNG32:' + path])


def main():
    for f in (logos, splash, mainmenu, options, credits, yesno, daily, level_maps, level_info, boosts,
              loading, hud, pause, results, menu_bar, tutorials, console):
        f()
    for name, (color, w, h, shape, word) in sorted(_textures.items()):
        png('/menu/' + name, color, w, h, shape, word)
    for name in ('jelly.png', 'jelly_s.png'):
        holes(name, JELLY, FACE)


if __name__ == '__main__':
    main()
