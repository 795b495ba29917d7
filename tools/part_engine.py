"""ENGINE part of the data generator: the glyph atlas with font.txt / hud_font.txt, gameTexts.EEE,
the particle templates DO/*.do with their textures, and the placeholder textures the code names
literally (jewels, jars, shadows, explosion, HIT, POINTS, backgrounds, menu icons).

font.txt (read by CGFont, format in its class comment): first line
  <atlas> <atlas width> <atlas height> <native size> <line height>
then per glyph "<code point> <x> <y> <w> <h> <x offset> <y offset> <advance>" in atlas pixels; a
glyph's index is its line position. Glyphs: printable ASCII 32..126, DejaVu Sans Bold at 64 px,
white on transparent. hud_font.txt is the same glyph set on the same atlas.

gameTexts.EEE (read by LanguagePack, big-endian): int key count; per key int id, int length + key
bytes, int font id 0; int language count 8; per language int name length + name as UTF-16BE, per
key int unit count + UTF-16 units (line break = CR LF), int font-name count 0.

DO/*.do (read by CGDynamicObj, format in its class comment): "key value" lines texture, count,
life, loop, speed, gravity, size.

Run: python3 tools/part_engine.py   (needs ImageMagick, see assets_common.py)
"""
import os
import subprocess
import sys

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from assets_common import ASSETS, FONT, TEXTURES, Out, png  # noqa: E402

# ---------------------------------------------------------------------------------------- font
NATIVE, LINE, PAD, ATLAS_W, ATLAS_H = 64, 86, 2, 1024, 512


def label_text(c):
    """The character as ImageMagick's label: reads it (no % escapes, no @file)."""
    return {'%': '%%', '\\': '\\\\', '@': '\\@'}.get(c, c)


def label_size(text):
    out = subprocess.check_output(['/usr/bin/convert', '-background', 'none', '-font', FONT, '-pointsize',
                                   str(NATIVE), 'label:' + text, '-format', '%w %h', 'info:'])
    return [int(v) for v in out.split()]


def font():
    space = label_size('n n')[0] - label_size('nn')[0]
    rows = ['32 0 0 0 0 0 0 %d' % space]
    cmd = ['/usr/bin/convert', '-size', '%dx%d' % (ATLAS_W, ATLAS_H), 'xc:none']
    x, y = PAD, PAD
    for code in range(33, 127):
        w, h = label_size(label_text(chr(code)))
        if x + w + PAD > ATLAS_W:
            x, y = PAD, y + h + PAD
        assert y + h <= ATLAS_H
        cmd += ['(', '-background', 'none', '-fill', 'white', '-font', FONT, '-pointsize', str(NATIVE),
                'label:' + label_text(chr(code)), ')', '-geometry', '+%d+%d' % (x, y), '-composite']
        rows.append('%d %d %d %d %d 0 %d %d' % (code, x, y, w, h, (LINE - h) // 2, w))
        x += w + PAD
    cmd += ['-define', 'png:exclude-chunks=date,time', 'PNG32:' + os.path.join(TEXTURES, 'font.png')]
    subprocess.check_call(cmd)
    text = '/font.png %d %d %d %d\n' % (ATLAS_W, ATLAS_H, NATIVE, LINE) + '\n'.join(rows) + '\n'
    for name in ('font.txt', 'hud_font.txt'):
        with open(os.path.join(TEXTURES, name), 'w') as f:
            f.write(text)


# ---------------------------------------------------------------------------------------- texts
ACHIEVEMENTS = ['First level completed!', 'First level failed', 'Three stars on the first level!',
                'All levels unlocked!', 'First survival game!', 'Survived 60 seconds!', 'Survived 2 minutes!',
                'Survived 5 minutes!', 'Survived 10 minutes!', 'Survived 20 minutes!',
                'Five jellies matched at once!']
TEXTS = dict([('TID_ACHIEVEMENT_HEADER_%d' % i, t) for i, t in enumerate(ACHIEVEMENTS)] + [
    ('TID_BOOST_HEADER_0', '+3 Moves'),
    ('TID_BOOST_HEADER_1', 'Super Bomb'),
    ('TID_BOOST_HEADER_2', 'One Color Less'),
    ('TID_BOOST_DESCRIPTION_0', 'Start the level with 3 extra moves.'),
    ('TID_BOOST_DESCRIPTION_1', 'Bombs clear a bigger area.'),
    ('TID_BOOST_DESCRIPTION_2', 'One jelly color fewer on the board.'),
    ('TID_BOARD_MODE_1', 'Reach /v1 points'),
    ('TID_BOARD_MODE_2', 'Clear all the grey slime'),
    ('TID_BOARD_MODE_3', 'Bring all the diamonds down'),
    ('TID_BOARD_MODE_4', 'Free all the captured jellies'),
    ('TID_BOARD_MODE_5', 'Prepare the recipe'),
    ('TID_BOARD_MODE_6', 'Dig down to the bottom'),
    ('TID_BEAT_YOUR_BEST', 'Beat your best:'),
    ('TID_BEST_SCORE_SURVIVE', 'Best score:'),
    ('TID_CLAIM', 'Claim'),
    ('TID_CONTINUE', 'Continue'),
    ('TID_CREDITS_TEXT', 'Credits\nDesign and code: Dormerix\nArt: Dormerix\nMusic and sounds: Dormerix\n'
                         'Testing: Dormerix team\nThank you for playing!'),
    ('TID_DAILY_REWARD', 'Daily reward'),
    ('TID_ENDGAME', 'Congratulations!\nYou have completed all levels.'),
    ('TID_LEVEL', 'Level'),
    ('TID_LEVEL_MOVES', 'Moves: /v1'),
    ('TID_LOADING', 'Loading...'),
    ('TID_NEW_BOOST', 'New boost unlocked!'),
    ('TID_NEW_HIGHSCORE', 'New high score!'),
    ('TID_NEXT_DAILY', 'Next reward in '),
    ('TID_NOTIFICATION_TEXT', 'Come back tomorrow for another reward!'),
    ('TID_PLAY', 'Play'),
    ('TID_RESULT_LOST', 'Level failed'),
    ('TID_SOLVED', 'Level complete!'),
    ('TID_SURE_BOOST', 'Use a boost for this level?'),
    ('TID_SURE_EXIT', 'Do you really want to quit?'),
    ('TID_SURE_QUIT', 'Quit this level?'),
    ('TID_SURE_RESETGAME', 'Reset all progress?'),
    ('TID_SURE_RESTART', 'Restart this level?'),
    ('TID_TAP_TO_CONTINUE', 'Tap to continue'),
    ('TID_TASK_COMPLETED', 'Task completed!'),
    ('TID_TUTORIAL1_INFO1', 'Drag your finger across 3 jellies of the same color to match them.'),
    ('TID_TUTORIAL1_INFO2', 'Longer chains give more points. Try matching 4!'),
    ('TID_TUTORIAL1_INFO3', 'Reach /v1 points to complete the level.'),
    ('TID_TUTORIAL2_INFO1', 'Match 5 or more jellies to make a special jelly.'),
    ('TID_TUTORIAL2_INFO2', 'Match 5 again to make another special jelly.'),
    ('TID_TUTORIAL2_INFO3', 'Special jellies clear many jellies at once.'),
    ('TID_TUTORIAL3_INFO1', 'You have a limited number of moves. Use them well!'),
    ('TID_TUTORIAL4_INFO1', 'Match jellies on the grey slime to clear it.'),
    ('TID_TUTORIAL6_INFO1', 'Match jellies next to the jars to free the jellies inside.'),
    ('TID_TUTORIAL7_INFO1', 'Clear the jellies under the diamonds to bring them down.'),
    ('TID_TUTORIAL8_INFO1', 'Match the jellies shown in the recipe.'),
    ('TID_TUTORIAL9_INFO1', 'Clear the stones to dig down.'),
    ('TID_TUTORIAL_GREYSLIMES', 'Grey slime'),
    ('TID_TUTORIAL_INFO_GREYSLIMES', 'Match jellies on the grey slime to clear it. Clear all of it to win.'),
    ('TID_TUTORIAL_CAPTUREDITEM', 'Captured jellies'),
    ('TID_TUTORIAL_INFO_CAPTUREDITEM', 'Match next to a jar to break it. Free all the captured jellies to win.'),
    ('TID_TUTORIAL_ALLDIAMONDSDOWN', 'Diamonds'),
    ('TID_TUTORIAL_INFO_ALLDIAMONDSDOWN', 'Clear the jellies below the diamonds. Bring them all to the bottom '
                                          'to win.'),
    ('TID_TUTORIAL_REACHTHESCORE', 'Reach the score'),
    ('TID_TUTORIAL_INFO_REACHTHESCORE', 'Match jellies to score points. Reach the target score to win.'),
    ('TID_TUTORIAL_PREPARERECIPE', 'Recipe'),
    ('TID_TUTORIAL_INFO_PREPARERECIPE', 'Match the jellies the recipe asks for before you run out of moves.'),
    ('TID_TUTORIAL_DIGDOWN', 'Dig down'),
    ('TID_TUTORIAL_INFO_DIGDOWN', 'Clear the stones next to your matches and dig down to the bottom.'),
    ('TID_USEFOR', 'Use for'),
    ('TID_WELCOME_LOADING', 'Welcome! Match jellies to score points.'),
    ('TID_WORLD_UNLOCK', 'Collect stars to unlock'),
])
# In the order ApplicationData.selectLanguage numbers them; every slot holds the English text.
LANGUAGES = ['English', 'German', 'Spanish', 'Italian', 'French', 'Portuguese', 'Portuguese-BR', 'Russian']


def texts():
    assert len(TEXTS) == 74
    keys = sorted(TEXTS)
    o = Out().int(len(keys))
    for i, k in enumerate(keys):
        o.int(i).str(k).int(0)
    o.int(len(LANGUAGES))
    for lang in LANGUAGES:
        o.int(len(lang))
        o.b += lang.encode('utf-16-be')
        for k in keys:
            t = TEXTS[k].replace('\n', '\r\n')
            assert all(32 <= ord(c) < 127 or c in '\r\n' for c in t)
            o.int(len(t))
            for c in t:
                o.short(ord(c))
        o.int(0)
    o.save('gameTexts.EEE')


# ---------------------------------------------------------------------------------------- particles
P = '/particles/'
J = '/gameplay/jewel/'
#            file                    texture                   count life loop speed gravity size
EFFECTS = [('high_score',            P + 'star.png',           12, 1500, 0, 4, 0, 1.0),
           ('explosion',             P + 'spark.png',          10, 600, 0, 5, 0, 0.8),
           ('pup_bomb',              J + 'jewel_bomb.png',     1, 800, 0, 0, -2, 1.5),
           ('pup_star',              J + 'jewel_star.png',     1, 800, 0, 0, -2, 1.5),
           ('pup_color',             J + 'jewel_color.png',    1, 800, 0, 0, -2, 1.5),
           ('pup_random',            J + 'jewel_rand.png',     1, 800, 0, 0, -2, 1.5),
           ('pup_destroyer',         J + 'jewel_destroy.png',  1, 800, 0, 0, -2, 1.5),
           ('arrow',                 P + 'arrow.png',          1, 1000, 1, 0, 1, 1.5),
           ('pup_go',                P + 'go.png',             1, 1200, 0, 0, -1, 3.0)] + \
          [('go_' + l,               P + 'go.png',             1, 1200, 0, 0, -1, 3.0)
           for l in ('br', 'es', 'fr', 'it', 'pt', 'ru', 'de')] + \
          [('block_exp_boom',        P + 'spark.png',          16, 800, 0, 6, 0, 1.0),
           ('add_special',           P + 'star.png',           8, 700, 0, 3, 0, 0.7),
           ('special_bomb',          P + 'spark.png',          12, 600, 0, 6, 0, 1.0),
           ('special_horizontal',    P + 'spark.png',          8, 600, 0, 8, 0, 0.8),
           ('special_vertical',      P + 'spark.png',          8, 600, 0, 8, 0, 0.8),
           ('special_destroyer',     P + 'ring.png',           6, 700, 0, 4, 0, 1.0),
           ('special_star',          P + 'star.png',           10, 700, 0, 5, 0, 0.8)] + \
          [('score_%d' % n,          P + 'score_%d.png' % n,   1, 1000, 0, 0, -2, 1.5)
           for n in (10, 20, 50, 100, 150, 200, 300)] + \
          [('pause_sleeping_jelly',  P + 'zzz.png',            3, 2000, 1, 0.5, -0.5, 0.8),
           ('fireworks',             P + 'firework.png',       16, 900, 0, 5, 2, 0.6)] + \
          [(f,                       P + 'bonus.png',          1, 2000, 0, 0, -1, 4.0)
           for f in ('bonus0', 'bonus2', 'bonus_es', 'bonus_it', 'bonus_fr', 'bonus_pt', 'bonus_br', 'bonus_ru')] + \
          [('rain_loose',            P + 'drop.png',           20, 1500, 1, 3, 6, 0.5),
           ('shuffle',               P + 'ring.png',           8, 800, 0, 4, 0, 1.0)]


def particles():
    assert len(EFFECTS) == 42
    os.makedirs(os.path.join(ASSETS, 'DO'), exist_ok=True)
    for name, tex, count, life, loop, speed, gravity, size in EFFECTS:
        with open(os.path.join(ASSETS, 'DO', name + '.do'), 'w') as f:
            f.write('texture %s\ncount %d\nlife %d\nloop %d\nspeed %g\ngravity %g\nsize %g\n'
                    % (tex, count, life, loop, speed, gravity, size))
    png(P + 'spark.png', '#ffee58', 32, 32, 'circle')
    png(P + 'firework.png', '#ff80ab', 32, 32, 'circle')
    png(P + 'drop.png', '#4fc3f7', 16, 16, 'circle')
    png(P + 'star.png', '#ffd600', 64, 64, 'star')
    png(P + 'ring.png', '#ffffff', 64, 64, 'ring')
    poly(P + 'arrow.png', '#ff9100', 64, 64, [(8, 8), (56, 8), (32, 56)])
    png(P + 'zzz.png', '#90caf9', 32, 32, 'round', 'Z')
    png(P + 'go.png', '#43a047', 128, 64, 'round', 'GO!')
    png(P + 'bonus.png', '#d81b60', 128, 64, 'round', 'BONUS')
    for n in (10, 20, 50, 100, 150, 200, 300):
        png(P + 'score_%d.png' % n, '#f9a825', 64, 32, 'round', '+%d' % n)


# ---------------------------------------------------------------------------------------- art
def poly(name, color, w, h, points):
    """A filled polygon (points in pixels) on a transparent w x h canvas (powers of two)."""
    path = os.path.join(TEXTURES, name.lstrip('/'))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    subprocess.check_call(['/usr/bin/convert', '-size', '%dx%d' % (w, h), 'xc:none', '-fill', color, '-draw',
                           'polygon ' + ' '.join('%d,%d' % p for p in points),
                           '-define', 'png:exclude-chunks=date,time', 'PNG32:' + path])


def stars(n):
    """/menu/stars<n>.png: a bar of three blocks, the first n star-coloured."""
    path = os.path.join(TEXTURES, 'menu', 'stars%d.png' % n)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    cmd = ['/usr/bin/convert', '-size', '128x32', 'xc:none']
    for i in range(3):
        cmd += ['-fill', '#ffc107' if i < n else '#5d5d5d',
                '-draw', 'roundrectangle %d,4 %d,28 6,6' % (6 + 41 * i, 38 + 41 * i)]
    subprocess.check_call(cmd + ['-define', 'png:exclude-chunks=date,time', 'PNG32:' + path])


# jelly colours 1..7 (7 is also the jar glow, so a ring that leaves the jar visible), their lighter
# select frames, and the jars
JELLY = ['#e53935', '#fb8c00', '#43a047', '#1e88e5', '#8e24aa', '#00acc1', '#eeeeee']
JELLY_S = ['#ff8a80', '#ffd180', '#b9f6ca', '#82b1ff', '#ea80fc', '#84ffff', '#fff59d']
JAR = ['#7f1d1d', '#7c4a03', '#1b5e20', '#0d3c78', '#4a148c', '#006064', '#616161']
SHADOW = 'rgba(0,0,0,0.35)'
BOARD_TYPE = ['#42a5f5', '#66bb6a', '#ffa726', '#ab47bc', '#ef5350', '#26c6da']
BOARD_TYPE_S = ['#bbdefb', '#c8e6c9', '#ffe0b2', '#e1bee7', '#ffcdd2', '#b2ebf2']


def art():
    for c in range(1, 8):
        shape = 'ring' if c == 7 else 'circle'
        for f in range(1, 11):
            png(J + 'jewel_%d_%d.png' % (c, f), JELLY[c - 1], 64, 64, shape)
        for f in range(11, 21):
            png(J + 'jewel_%d_%d.png' % (c, f), JELLY_S[c - 1], 64, 64, shape)
        png(J + 'jar_%d.png' % c, JAR[c - 1], 64, 64, 'round')
        png(J + 'shadow_%d_1.png' % c, SHADOW, 64, 64, 'circle')
    png(J + 'shadow_8_1.png', SHADOW, 64, 64, 'circle')
    png(J + 'shadow_9_1.png', SHADOW, 64, 64, 'round')
    png(J + 'jewel_bomb.png', '#212121', 64, 64, 'circle', 'B')
    png(J + 'jewel_color.png', '#ff4081', 64, 64, 'ring')
    png(J + 'jewel_destroy.png', '#d50000', 64, 64, 'bar')
    png(J + 'jewel_rand.png', '#9e9e9e', 64, 64, 'round', '?')
    png(J + 'jewel_star.png', '#ffd600', 64, 64, 'star')
    for f in range(1, 11):
        png(J + 'obstacle_%d.png' % f, '#757575', 64, 64, 'round')
        poly(J + 'jewel_8_%d.png' % f, '#80deea', 64, 64, [(32, 3), (61, 32), (32, 61), (3, 32)])
    for i, color in enumerate(['#ff6d00', '#f50057', '#d50000', '#9e9e9e', '#ffd600']):
        for f in range(1, 9):
            png('/gameplay/explosion/%d_%d.png' % (i + 1, f), color, 64, 64, 'ring')
    n = '/gameplay/NORMALOBJECTS/'
    for f in range(1, 5):
        png(n + 'HIT/bug_hit_%d.png' % f, '#ffeb3b', 64, 64, 'star')
        png(n + 'HIT/bug_bomb_hit_%d.png' % f, '#ff6d00', 64, 64, 'star')
        png(n + 'HIT/bug_freeze_hit_%d.png' % f, '#80d8ff', 64, 64, 'star')
        png(n + 'POINTS/point_1_%d.png' % f, '#ffc107', 32, 32, 'circle')
    png(n + 'POINTS/minus2s.png', '#e53935', 64, 32, 'round', '-2s')
    png(n + 'bg_slime.png', '#8d9e8a', 64, 64, 'round')
    png('/gameplay/bg.png', '#1a237e', 256, 512)
    png('/gameplay/toDestroy.png', '#bdbdbd', 64, 64, 'round')
    png('/gameplay/shadow.png', SHADOW, 64, 64, 'circle')
    m = '/menu/'
    png(m + 'bg_bg.png', '#311b92', 256, 512)
    png(m + 'hud_ico_moves.png', '#ffcc80', 64, 64, 'circle')
    png(m + 'hud_ico_moves_s.png', '#ff6f00', 64, 64, 'circle')
    png(m + 'bg_number.png', '#37474f', 64, 64, 'circle')
    png(m + 'achieve_popup_bg.png', '#4e342e', 512, 128, 'round')
    for s in range(4):
        stars(s)
    for t in range(6):
        png(m + 'level_ico_lvl%d_n.png' % (t + 1), BOARD_TYPE[t], 64, 64, 'circle', str(t + 1))
        png(m + 'level_ico_lvl%d_s.png' % (t + 1), BOARD_TYPE_S[t], 64, 64, 'circle', str(t + 1), '#333333')
    png(m + 'level_ico_lvl1_d.png', '#616161', 64, 64, 'circle', 'X')
    # game_mode_K by the board type LoadingScreen shows it for
    for k, word in enumerate(['SCORE', 'DIAMONDS', 'JARS', 'SLIME', 'DIG', 'RECIPE']):
        png(m + 'game_mode_%d.png' % (k + 1), BOARD_TYPE[k], 128, 128, 'round', word)
    for k in range(5):
        png(m + 'mode_ico_%d.png' % (k + 1), BOARD_TYPE[k], 64, 64, 'circle', str(k + 1))
    for k, word in enumerate(['+3', 'BOMB', '-1']):
        png(m + 'boost_%d.png' % (k + 1), '#5e35b1', 128, 128, 'round', word)
        png(m + 'boost_%d_check.png' % (k + 1), '#2e7d32', 128, 128, 'round', word)


if __name__ == '__main__':
    font()
    texts()
    particles()
    art()
