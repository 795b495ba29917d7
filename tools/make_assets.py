"""Writes every generated data file of the game under src/main/assets: run python3 tools/make_assets.py
(Python 3, ImageMagick and the DejaVu fonts). Output is the same on every run.

Placeholder art rule: every texture is one solid shape in one flat colour on a transparent
power-of-two canvas (so CGTexture takes its GLUtils path), colours chosen so that things (and each
jelly colour) can be told apart; a button's selected image is a different colour from its normal
one; a button with no label of its own gets its word drawn on it in white.

Engine: the glyph atlas with font.txt / hud_font.txt, gameTexts.EEE,
the particle templates DO/*.do with their textures, and the placeholder textures the code names
literally (jewels, jars, shadows, explosion, HIT, POINTS, backgrounds, menu icons).

font.txt (read by CGFont, format in its class comment): first line
  <atlas> <atlas width> <atlas height> <native size> <line height>
then per glyph "<code point> <x> <y> <w> <h> <x offset> <y offset> <advance>" in atlas pixels; a
glyph's index is its line position. Glyphs: printable ASCII 32..126, then every other character
the translations use, DejaVu Sans Bold at 64 px, white on transparent. hud_font.txt is the same
glyph set on the same atlas.

gameTexts.EEE (read by LanguagePack, big-endian): int key count; per key int id, int length + key
bytes, int font id 0; int language count 8; per language int name length + name as UTF-16BE, per
key int unit count + UTF-16 units (line break = CR LF), int font-name count 0.

DO/*.do (read by CGDynamicObj, format in its class comment): "key value" lines texture, count,
life, loop, speed, gravity, size.

Screens: every .lrs screen layout under src/main/assets/ and the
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

Board: level files puzzle_level_1..60.lrs and the textures CGBoard and the levels name.

Level file (read by WorldMap.Load, big-endian, string = int length + bytes):
  templates: int count, then per template: str texture, str texture2, int W, int H, byte mirrored,
    int animSize, int animGridX, int animGridY, int animFrameTime, int animStopDelay,
    int startFrame, float moveByX, int collisionID, int stayOnLastFrame, int hideCollision,
    5 floats params
  10 layers: int pieces (always 1), per piece int objects, per object byte template, int x, int y,
    str editParam0, str editParam1
  mission: int count, count x (str key, str value)
Templates: 0 background lvl1_bg.png (collision 0, drawn by MyGame; WorldObject swaps lvl1 for
lvl2..4 by level), 1 slime, 2 jar, 3 diamond, 4 stone (collision -1, never drawn; they only mark
cells). Layer 0 holds the background, layers 1..4 the items of that template, placed at the
engine-space top-left of their cell (CGBoard looks them up at the cell centre); layers 5..9 are
empty.
"""
import math
import os
import random
import struct
import subprocess

ROOT = os.path.normpath(os.path.join(os.path.dirname(__file__), '..'))
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
TEXTURES = os.path.join(ASSETS, '100Percent')
FONT = '/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf'


def pow2(n):
    p = 2
    while p < n:
        p *= 2
    return p


def png(name, color, w=64, h=64, shape='rect', word=None, word_color='white'):
    """Writes TEXTURES/<name> (name as the code gives it, e.g. '/menu/play.png').
    shape: rect, round (rounded rect), circle, ring, star, bar (thin horizontal bar)."""
    path = os.path.join(TEXTURES, name.lstrip('/'))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    w, h = pow2(w), pow2(h)
    m = max(1, min(w, h) // 16)
    draw = {
        'rect': 'rectangle %d,%d %d,%d' % (0, 0, w - 1, h - 1),
        'round': 'roundrectangle %d,%d %d,%d %d,%d' % (m, m, w - 1 - m, h - 1 - m, min(w, h) // 5, min(w, h) // 5),
        'circle': 'ellipse %d,%d %d,%d 0,360' % (w // 2, h // 2, w // 2 - m, h // 2 - m),
        'ring': 'ellipse %d,%d %d,%d 0,360' % (w // 2, h // 2, w // 2 - m, h // 2 - m),
        'bar': 'rectangle %d,%d %d,%d' % (0, h // 3, w - 1, 2 * h // 3),
        'star': 'polygon ' + ' '.join(
            '%d,%d' % (w / 2 + (w / 2 - m) * (1 if i % 2 == 0 else 0.45) * __import__('math').sin(i * 3.14159 / 5),
                       h / 2 - (h / 2 - m) * (1 if i % 2 == 0 else 0.45) * __import__('math').cos(i * 3.14159 / 5))
            for i in range(10)),
    }[shape]
    cmd = ['/usr/bin/convert', '-size', '%dx%d' % (w, h), 'xc:none']
    if shape == 'ring':
        cmd += ['-fill', 'none', '-stroke', color, '-strokewidth', str(max(2, m * 2)), '-draw', draw]
    else:
        cmd += ['-fill', color, '-draw', draw]
    if word:
        cmd += ['-stroke', 'none', '-fill', word_color, '-font', FONT, '-gravity', 'center',
                '-size', '%dx%d' % (w * 9 // 10, h * 6 // 10)]
        cmd += ['(', '-background', 'none', '-fill', word_color, '-font', FONT, 'label:' + word, ')',
                '-gravity', 'center', '-composite']
    cmd += ['-define', 'png:exclude-chunks=date,time', '-define', 'png:color-type=6', 'PNG32:' + path]
    subprocess.check_call(cmd)


class Out:
    """Big-endian writer in the DataInputStream order the game reads."""

    def __init__(self):
        self.b = bytearray()

    def int(self, v):
        self.b += struct.pack('>i', int(v)); return self

    def short(self, v):
        self.b += struct.pack('>h', int(v)); return self

    def byte(self, v):
        self.b += struct.pack('>b', int(v)); return self

    def float(self, v):
        self.b += struct.pack('>f', float(v)); return self

    def str(self, s):
        """int length + one byte per char, the game's own string form (Utils.importString)."""
        data = s.encode('latin-1')
        self.int(len(data)); self.b += data; return self

    def save(self, relpath):
        path = os.path.join(ASSETS, relpath.lstrip('/'))
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'wb') as f:
            f.write(bytes(self.b))


# ---- engine: font, texts, particles, textures the code names ----
# ---------------------------------------------------------------------------------------- font
NATIVE, LINE, PAD, ATLAS_W = 64, 86, 2, 1024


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
    assert GLYPHS[0] == ' ' and len(GLYPHS) < 255
    places = []
    x, y = PAD, PAD
    for c in GLYPHS[1:]:
        w, h = label_size(label_text(c))
        if x + w + PAD > ATLAS_W:
            x, y = PAD, y + h + PAD
        places.append((c, x, y))
        rows.append('%d %d %d %d %d 0 %d %d' % (ord(c), x, y, w, h, (LINE - h) // 2, w))
        x += w + PAD
    atlas_h = pow2(y + h + PAD)
    cmd = ['/usr/bin/convert', '-size', '%dx%d' % (ATLAS_W, atlas_h), 'xc:none']
    for c, x, y in places:
        cmd += ['(', '-background', 'none', '-fill', 'white', '-font', FONT, '-pointsize', str(NATIVE),
                'label:' + label_text(c), ')', '-geometry', '+%d+%d' % (x, y), '-composite']
    cmd += ['-define', 'png:exclude-chunks=date,time', 'PNG32:' + os.path.join(TEXTURES, 'font.png')]
    subprocess.check_call(cmd)
    text = '/font.png %d %d %d %d\n' % (ATLAS_W, atlas_h, NATIVE, LINE) + '\n'.join(rows) + '\n'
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
# In the order ApplicationData.selectLanguage numbers them.
LANGUAGES = ['English', 'German', 'Spanish', 'Italian', 'French', 'Portuguese', 'Portuguese-BR', 'Russian']


def translation(achievements, texts):
    """A language's 74 texts: the achievement headers in ACHIEVEMENTS' order, then the rest by key."""
    t = dict(('TID_ACHIEVEMENT_HEADER_%d' % i, a) for i, a in enumerate(achievements))
    t.update(texts)
    assert sorted(t) == sorted(TEXTS)
    return t


TRANSLATIONS = {
    'German': translation([
        'Erstes Level geschafft!', 'Erstes Level verloren', 'Drei Sterne im ersten Level!',
        'Alle Level freigeschaltet!', 'Erstes Überlebensspiel!', '60 Sekunden überlebt!', '2 Minuten überlebt!',
        '5 Minuten überlebt!', '10 Minuten überlebt!', '20 Minuten überlebt!', 'Fünf Gelees auf einmal!'], {
        'TID_BOOST_HEADER_0': '+3 Züge',
        'TID_BOOST_HEADER_1': 'Superbombe',
        'TID_BOOST_HEADER_2': 'Eine Farbe weniger',
        'TID_BOOST_DESCRIPTION_0': 'Starte das Level mit 3 Extrazügen.',
        'TID_BOOST_DESCRIPTION_1': 'Bomben räumen eine größere Fläche.',
        'TID_BOOST_DESCRIPTION_2': 'Eine Geleefarbe weniger auf dem Feld.',
        'TID_BOARD_MODE_1': 'Erreiche /v1 Punkte',
        'TID_BOARD_MODE_2': 'Entferne allen Schleim',
        'TID_BOARD_MODE_3': 'Bring alle Diamanten nach unten',
        'TID_BOARD_MODE_4': 'Befreie alle gefangenen Gelees',
        'TID_BOARD_MODE_5': 'Bereite das Rezept zu',
        'TID_BOARD_MODE_6': 'Grabe dich nach unten',
        'TID_BEAT_YOUR_BEST': 'Dein Rekord:',
        'TID_BEST_SCORE_SURVIVE': 'Bestwert:',
        'TID_CLAIM': 'Abholen',
        'TID_CONTINUE': 'Weiter',
        'TID_CREDITS_TEXT': 'Mitwirkende\nDesign und Code: Dormerix\nGrafik: Dormerix\nMusik und Sounds: Dormerix\n'
                            'Tests: Dormerix-Team\nDanke fürs Spielen!',
        'TID_DAILY_REWARD': 'Tagesbelohnung',
        'TID_ENDGAME': 'Herzlichen Glückwunsch!\nDu hast alle Level geschafft.',
        'TID_LEVEL': 'Level',
        'TID_LEVEL_MOVES': 'Züge: /v1',
        'TID_LOADING': 'Wird geladen...',
        'TID_NEW_BOOST': 'Neuer Booster!',
        'TID_NEW_HIGHSCORE': 'Neuer Rekord!',
        'TID_NEXT_DAILY': 'Belohnung in ',
        'TID_NOTIFICATION_TEXT': 'Morgen gibt es die nächste Belohnung!',
        'TID_PLAY': 'Los!',
        'TID_RESULT_LOST': 'Level verloren',
        'TID_SOLVED': 'Level geschafft!',
        'TID_SURE_BOOST': 'Booster für dieses Level?',
        'TID_SURE_EXIT': 'Willst du wirklich aufhören?',
        'TID_SURE_QUIT': 'Dieses Level verlassen?',
        'TID_SURE_RESETGAME': 'Alles zurücksetzen?',
        'TID_SURE_RESTART': 'Level neu starten?',
        'TID_TAP_TO_CONTINUE': 'Tippen zum Fortfahren',
        'TID_TASK_COMPLETED': 'Aufgabe erfüllt!',
        'TID_TUTORIAL1_INFO1': 'Zieh den Finger über 3 Gelees derselben Farbe, um sie zu kombinieren.',
        'TID_TUTORIAL1_INFO2': 'Längere Ketten geben mehr Punkte. Versuch es mit 4!',
        'TID_TUTORIAL1_INFO3': 'Erreiche /v1 Punkte, um das Level zu schaffen.',
        'TID_TUTORIAL2_INFO1': 'Kombiniere 5 oder mehr Gelees für ein Spezialgelee.',
        'TID_TUTORIAL2_INFO2': 'Kombiniere wieder 5 für ein weiteres Spezialgelee.',
        'TID_TUTORIAL2_INFO3': 'Spezialgelees räumen viele Gelees auf einmal ab.',
        'TID_TUTORIAL3_INFO1': 'Du hast nur wenige Züge. Nutze sie gut!',
        'TID_TUTORIAL4_INFO1': 'Kombiniere Gelees auf dem grauen Schleim, um ihn zu entfernen.',
        'TID_TUTORIAL6_INFO1': 'Kombiniere neben den Gläsern, um die Gelees darin zu befreien.',
        'TID_TUTORIAL7_INFO1': 'Räume die Gelees unter den Diamanten ab, damit sie sinken.',
        'TID_TUTORIAL8_INFO1': 'Kombiniere die Gelees aus dem Rezept.',
        'TID_TUTORIAL9_INFO1': 'Räume die Steine ab, um dich nach unten zu graben.',
        'TID_TUTORIAL_GREYSLIMES': 'Grauer Schleim',
        'TID_TUTORIAL_INFO_GREYSLIMES': 'Kombiniere Gelees auf dem grauen Schleim, um ihn zu entfernen. '
                                        'Entferne alles, um zu gewinnen.',
        'TID_TUTORIAL_CAPTUREDITEM': 'Gefangene Gelees',
        'TID_TUTORIAL_INFO_CAPTUREDITEM': 'Kombiniere neben einem Glas, um es zu zerbrechen. Befreie alle '
                                          'Gelees, um zu gewinnen.',
        'TID_TUTORIAL_ALLDIAMONDSDOWN': 'Diamanten',
        'TID_TUTORIAL_INFO_ALLDIAMONDSDOWN': 'Räume die Gelees unter den Diamanten ab. Bring alle nach unten, '
                                             'um zu gewinnen.',
        'TID_TUTORIAL_REACHTHESCORE': 'Punktzahl erreichen',
        'TID_TUTORIAL_INFO_REACHTHESCORE': 'Kombiniere Gelees für Punkte. Erreiche die Zielpunktzahl, um zu '
                                           'gewinnen.',
        'TID_TUTORIAL_PREPARERECIPE': 'Rezept',
        'TID_TUTORIAL_INFO_PREPARERECIPE': 'Kombiniere die Gelees aus dem Rezept, bevor dir die Züge ausgehen.',
        'TID_TUTORIAL_DIGDOWN': 'Nach unten graben',
        'TID_TUTORIAL_INFO_DIGDOWN': 'Räume die Steine neben deinen Ketten ab und grabe dich bis nach unten.',
        'TID_USEFOR': 'Für',
        'TID_WELCOME_LOADING': 'Willkommen! Kombiniere Gelees für Punkte.',
        'TID_WORLD_UNLOCK': 'Sammle Sterne zum Freischalten',
    }),
    'Spanish': translation([
        '¡Primer nivel superado!', 'Primer nivel fallido', '¡Tres estrellas en el primer nivel!',
        '¡Todos los niveles abiertos!', '¡Primera partida de supervivencia!', '¡Aguantaste 60 segundos!',
        '¡Aguantaste 2 minutos!', '¡Aguantaste 5 minutos!', '¡Aguantaste 10 minutos!', '¡Aguantaste 20 minutos!',
        '¡Cinco gelatinas a la vez!'], {
        'TID_BOOST_HEADER_0': '+3 jugadas',
        'TID_BOOST_HEADER_1': 'Superbomba',
        'TID_BOOST_HEADER_2': 'Un color menos',
        'TID_BOOST_DESCRIPTION_0': 'Empieza el nivel con 3 jugadas extra.',
        'TID_BOOST_DESCRIPTION_1': 'Las bombas limpian un área mayor.',
        'TID_BOOST_DESCRIPTION_2': 'Un color de gelatina menos en el tablero.',
        'TID_BOARD_MODE_1': 'Consigue /v1 puntos',
        'TID_BOARD_MODE_2': 'Limpia todo el limo gris',
        'TID_BOARD_MODE_3': 'Baja todos los diamantes',
        'TID_BOARD_MODE_4': 'Libera las gelatinas',
        'TID_BOARD_MODE_5': 'Prepara la receta',
        'TID_BOARD_MODE_6': 'Excava hasta el fondo',
        'TID_BEAT_YOUR_BEST': 'Supera tu récord:',
        'TID_BEST_SCORE_SURVIVE': 'Mejor puntuación:',
        'TID_CLAIM': 'Recoger',
        'TID_CONTINUE': 'Seguir',
        'TID_CREDITS_TEXT': 'Créditos\nDiseño y código: Dormerix\nArte: Dormerix\nMúsica y sonidos: Dormerix\n'
                            'Pruebas: equipo Dormerix\n¡Gracias por jugar!',
        'TID_DAILY_REWARD': 'Premio diario',
        'TID_ENDGAME': '¡Enhorabuena!\nHas superado todos los niveles.',
        'TID_LEVEL': 'Nivel',
        'TID_LEVEL_MOVES': 'Jugadas: /v1',
        'TID_LOADING': 'Cargando...',
        'TID_NEW_BOOST': '¡Nuevo potenciador!',
        'TID_NEW_HIGHSCORE': '¡Nuevo récord!',
        'TID_NEXT_DAILY': 'Próximo premio en ',
        'TID_NOTIFICATION_TEXT': '¡Vuelve mañana para recibir otro premio!',
        'TID_PLAY': 'Jugar',
        'TID_RESULT_LOST': 'Nivel fallido',
        'TID_SOLVED': '¡Nivel superado!',
        'TID_SURE_BOOST': '¿Usar un potenciador?',
        'TID_SURE_EXIT': '¿Seguro que quieres salir?',
        'TID_SURE_QUIT': '¿Abandonar este nivel?',
        'TID_SURE_RESETGAME': '¿Borrar todo el progreso?',
        'TID_SURE_RESTART': '¿Reiniciar este nivel?',
        'TID_TAP_TO_CONTINUE': 'Toca para continuar',
        'TID_TASK_COMPLETED': '¡Tarea cumplida!',
        'TID_TUTORIAL1_INFO1': 'Desliza el dedo sobre 3 gelatinas del mismo color para combinarlas.',
        'TID_TUTORIAL1_INFO2': 'Las cadenas largas dan más puntos. ¡Prueba con 4!',
        'TID_TUTORIAL1_INFO3': 'Consigue /v1 puntos para superar el nivel.',
        'TID_TUTORIAL2_INFO1': 'Combina 5 o más gelatinas para crear una especial.',
        'TID_TUTORIAL2_INFO2': 'Combina 5 otra vez para crear otra gelatina especial.',
        'TID_TUTORIAL2_INFO3': 'Las gelatinas especiales eliminan muchas a la vez.',
        'TID_TUTORIAL3_INFO1': 'Tus jugadas son limitadas. ¡Úsalas bien!',
        'TID_TUTORIAL4_INFO1': 'Combina gelatinas sobre el limo gris para limpiarlo.',
        'TID_TUTORIAL6_INFO1': 'Combina junto a los tarros para liberar las gelatinas de dentro.',
        'TID_TUTORIAL7_INFO1': 'Elimina las gelatinas bajo los diamantes para bajarlos.',
        'TID_TUTORIAL8_INFO1': 'Combina las gelatinas que pide la receta.',
        'TID_TUTORIAL9_INFO1': 'Rompe las piedras para excavar.',
        'TID_TUTORIAL_GREYSLIMES': 'Limo gris',
        'TID_TUTORIAL_INFO_GREYSLIMES': 'Combina gelatinas sobre el limo gris para limpiarlo. Límpialo todo '
                                        'para ganar.',
        'TID_TUTORIAL_CAPTUREDITEM': 'Gelatinas atrapadas',
        'TID_TUTORIAL_INFO_CAPTUREDITEM': 'Combina junto a un tarro para romperlo. Libera todas las gelatinas '
                                          'para ganar.',
        'TID_TUTORIAL_ALLDIAMONDSDOWN': 'Diamantes',
        'TID_TUTORIAL_INFO_ALLDIAMONDSDOWN': 'Elimina las gelatinas bajo los diamantes. Llévalos todos al fondo '
                                             'para ganar.',
        'TID_TUTORIAL_REACHTHESCORE': 'Alcanza la puntuación',
        'TID_TUTORIAL_INFO_REACHTHESCORE': 'Combina gelatinas para sumar puntos. Alcanza la meta para ganar.',
        'TID_TUTORIAL_PREPARERECIPE': 'Receta',
        'TID_TUTORIAL_INFO_PREPARERECIPE': 'Combina las gelatinas de la receta antes de quedarte sin jugadas.',
        'TID_TUTORIAL_DIGDOWN': 'Excavar',
        'TID_TUTORIAL_INFO_DIGDOWN': 'Rompe las piedras junto a tus combinaciones y excava hasta el fondo.',
        'TID_USEFOR': 'Por',
        'TID_WELCOME_LOADING': '¡Bienvenido! Combina gelatinas para sumar puntos.',
        'TID_WORLD_UNLOCK': 'Reúne estrellas para abrirlo',
    }),
    'Italian': translation([
        'Primo livello superato!', 'Primo livello fallito', 'Tre stelle nel primo livello!',
        'Tutti i livelli sbloccati!', 'Prima partita di sopravvivenza!', 'Sopravvissuto 60 secondi!',
        'Sopravvissuto 2 minuti!', 'Sopravvissuto 5 minuti!', 'Sopravvissuto 10 minuti!',
        'Sopravvissuto 20 minuti!', 'Cinque gelatine in un colpo!'], {
        'TID_BOOST_HEADER_0': '+3 mosse',
        'TID_BOOST_HEADER_1': 'Super bomba',
        'TID_BOOST_HEADER_2': 'Un colore in meno',
        'TID_BOOST_DESCRIPTION_0': 'Inizia il livello con 3 mosse in più.',
        'TID_BOOST_DESCRIPTION_1': 'Le bombe liberano un\'area più ampia.',
        'TID_BOOST_DESCRIPTION_2': 'Un colore di gelatina in meno in gioco.',
        'TID_BOARD_MODE_1': 'Raggiungi /v1 punti',
        'TID_BOARD_MODE_2': 'Togli tutta la melma grigia',
        'TID_BOARD_MODE_3': 'Porta giù tutti i diamanti',
        'TID_BOARD_MODE_4': 'Libera le gelatine catturate',
        'TID_BOARD_MODE_5': 'Prepara la ricetta',
        'TID_BOARD_MODE_6': 'Scava fino in fondo',
        'TID_BEAT_YOUR_BEST': 'Batti il tuo record:',
        'TID_BEST_SCORE_SURVIVE': 'Miglior punteggio:',
        'TID_CLAIM': 'Riscuoti',
        'TID_CONTINUE': 'Continua',
        'TID_CREDITS_TEXT': 'Riconoscimenti\nDesign e codice: Dormerix\nGrafica: Dormerix\n'
                            'Musica e suoni: Dormerix\nTest: team Dormerix\nGrazie per aver giocato!',
        'TID_DAILY_REWARD': 'Bonus del giorno',
        'TID_ENDGAME': 'Congratulazioni!\nHai superato tutti i livelli.',
        'TID_LEVEL': 'Livello',
        'TID_LEVEL_MOVES': 'Mosse: /v1',
        'TID_LOADING': 'Caricamento...',
        'TID_NEW_BOOST': 'Nuovo bonus sbloccato!',
        'TID_NEW_HIGHSCORE': 'Nuovo record!',
        'TID_NEXT_DAILY': 'Prossimo premio tra ',
        'TID_NOTIFICATION_TEXT': 'Torna domani per un altro premio!',
        'TID_PLAY': 'Gioca',
        'TID_RESULT_LOST': 'Livello fallito',
        'TID_SOLVED': 'Livello superato!',
        'TID_SURE_BOOST': 'Usare un bonus?',
        'TID_SURE_EXIT': 'Vuoi davvero uscire?',
        'TID_SURE_QUIT': 'Lasciare questo livello?',
        'TID_SURE_RESETGAME': 'Azzerare tutti i progressi?',
        'TID_SURE_RESTART': 'Ricominciare il livello?',
        'TID_TAP_TO_CONTINUE': 'Tocca per continuare',
        'TID_TASK_COMPLETED': 'Obiettivo raggiunto!',
        'TID_TUTORIAL1_INFO1': 'Trascina il dito su 3 gelatine dello stesso colore per abbinarle.',
        'TID_TUTORIAL1_INFO2': 'Catene più lunghe danno più punti. Prova con 4!',
        'TID_TUTORIAL1_INFO3': 'Raggiungi /v1 punti per superare il livello.',
        'TID_TUTORIAL2_INFO1': 'Abbina 5 o più gelatine per creare una gelatina speciale.',
        'TID_TUTORIAL2_INFO2': 'Abbinane di nuovo 5 per un\'altra gelatina speciale.',
        'TID_TUTORIAL2_INFO3': 'Le gelatine speciali ne eliminano molte in una volta.',
        'TID_TUTORIAL3_INFO1': 'Hai un numero limitato di mosse. Usale bene!',
        'TID_TUTORIAL4_INFO1': 'Abbina gelatine sulla melma grigia per toglierla.',
        'TID_TUTORIAL6_INFO1': 'Abbina vicino ai barattoli per liberare le gelatine dentro.',
        'TID_TUTORIAL7_INFO1': 'Elimina le gelatine sotto i diamanti per farli scendere.',
        'TID_TUTORIAL8_INFO1': 'Abbina le gelatine mostrate nella ricetta.',
        'TID_TUTORIAL9_INFO1': 'Elimina le pietre per scavare.',
        'TID_TUTORIAL_GREYSLIMES': 'Melma grigia',
        'TID_TUTORIAL_INFO_GREYSLIMES': 'Abbina gelatine sulla melma grigia per toglierla. Toglila tutta per '
                                        'vincere.',
        'TID_TUTORIAL_CAPTUREDITEM': 'Gelatine catturate',
        'TID_TUTORIAL_INFO_CAPTUREDITEM': 'Abbina vicino a un barattolo per romperlo. Libera tutte le gelatine '
                                          'per vincere.',
        'TID_TUTORIAL_ALLDIAMONDSDOWN': 'Diamanti',
        'TID_TUTORIAL_INFO_ALLDIAMONDSDOWN': 'Elimina le gelatine sotto i diamanti. Portali tutti in fondo per '
                                             'vincere.',
        'TID_TUTORIAL_REACHTHESCORE': 'Raggiungi il punteggio',
        'TID_TUTORIAL_INFO_REACHTHESCORE': 'Abbina gelatine per fare punti. Raggiungi il punteggio per vincere.',
        'TID_TUTORIAL_PREPARERECIPE': 'Ricetta',
        'TID_TUTORIAL_INFO_PREPARERECIPE': 'Abbina le gelatine della ricetta prima di finire le mosse.',
        'TID_TUTORIAL_DIGDOWN': 'Scava',
        'TID_TUTORIAL_INFO_DIGDOWN': 'Elimina le pietre vicino alle tue catene e scava fino in fondo.',
        'TID_USEFOR': 'Per',
        'TID_WELCOME_LOADING': 'Benvenuto! Abbina gelatine per fare punti.',
        'TID_WORLD_UNLOCK': 'Raccogli stelle per sbloccare',
    }),
    'French': translation([
        'Premier niveau réussi !', 'Premier niveau raté', 'Trois étoiles au premier niveau !',
        'Tous les niveaux ouverts !', 'Première partie de survie !', '60 secondes de survie !',
        '2 minutes de survie !', '5 minutes de survie !', '10 minutes de survie !', '20 minutes de survie !',
        'Cinq gelées d\'un coup !'], {
        'TID_BOOST_HEADER_0': '+3 coups',
        'TID_BOOST_HEADER_1': 'Super bombe',
        'TID_BOOST_HEADER_2': 'Une couleur de moins',
        'TID_BOOST_DESCRIPTION_0': 'Commence le niveau avec 3 coups en plus.',
        'TID_BOOST_DESCRIPTION_1': 'Les bombes vident une zone plus grande.',
        'TID_BOOST_DESCRIPTION_2': 'Une couleur de gelée de moins en jeu.',
        'TID_BOARD_MODE_1': 'Atteins /v1 points',
        'TID_BOARD_MODE_2': 'Nettoie toute la vase grise',
        'TID_BOARD_MODE_3': 'Fais descendre les diamants',
        'TID_BOARD_MODE_4': 'Libère les gelées capturées',
        'TID_BOARD_MODE_5': 'Prépare la recette',
        'TID_BOARD_MODE_6': 'Creuse jusqu\'en bas',
        'TID_BEAT_YOUR_BEST': 'Bats ton record :',
        'TID_BEST_SCORE_SURVIVE': 'Meilleur score :',
        'TID_CLAIM': 'Prendre',
        'TID_CONTINUE': 'Suivant',
        'TID_CREDITS_TEXT': 'Crédits\nConception et code : Dormerix\nGraphismes : Dormerix\n'
                            'Musique et sons : Dormerix\nTests : équipe Dormerix\nMerci d\'avoir joué !',
        'TID_DAILY_REWARD': 'Cadeau du jour',
        'TID_ENDGAME': 'Félicitations !\nTu as réussi tous les niveaux.',
        'TID_LEVEL': 'Niveau',
        'TID_LEVEL_MOVES': 'Coups : /v1',
        'TID_LOADING': 'Chargement...',
        'TID_NEW_BOOST': 'Nouveau bonus !',
        'TID_NEW_HIGHSCORE': 'Nouveau record !',
        'TID_NEXT_DAILY': 'Prochain cadeau dans ',
        'TID_NOTIFICATION_TEXT': 'Reviens demain pour un autre cadeau !',
        'TID_PLAY': 'Jouer',
        'TID_RESULT_LOST': 'Niveau raté',
        'TID_SOLVED': 'Niveau réussi !',
        'TID_SURE_BOOST': 'Utiliser un bonus ?',
        'TID_SURE_EXIT': 'Veux-tu vraiment quitter ?',
        'TID_SURE_QUIT': 'Quitter ce niveau ?',
        'TID_SURE_RESETGAME': 'Effacer toute la partie ?',
        'TID_SURE_RESTART': 'Recommencer ce niveau ?',
        'TID_TAP_TO_CONTINUE': 'Touche pour continuer',
        'TID_TASK_COMPLETED': 'Objectif atteint !',
        'TID_TUTORIAL1_INFO1': 'Glisse le doigt sur 3 gelées de même couleur pour les associer.',
        'TID_TUTORIAL1_INFO2': 'Plus la chaîne est longue, plus elle rapporte. Essaie avec 4 !',
        'TID_TUTORIAL1_INFO3': 'Atteins /v1 points pour réussir le niveau.',
        'TID_TUTORIAL2_INFO1': 'Associe 5 gelées ou plus pour créer une gelée spéciale.',
        'TID_TUTORIAL2_INFO2': 'Associe encore 5 gelées pour une autre gelée spéciale.',
        'TID_TUTORIAL2_INFO3': 'Les gelées spéciales en détruisent beaucoup d\'un coup.',
        'TID_TUTORIAL3_INFO1': 'Tes coups sont limités. Utilise-les bien !',
        'TID_TUTORIAL4_INFO1': 'Associe des gelées sur la vase grise pour la nettoyer.',
        'TID_TUTORIAL6_INFO1': 'Associe près des bocaux pour libérer les gelées dedans.',
        'TID_TUTORIAL7_INFO1': 'Détruis les gelées sous les diamants pour les faire descendre.',
        'TID_TUTORIAL8_INFO1': 'Associe les gelées montrées dans la recette.',
        'TID_TUTORIAL9_INFO1': 'Détruis les pierres pour creuser.',
        'TID_TUTORIAL_GREYSLIMES': 'Vase grise',
        'TID_TUTORIAL_INFO_GREYSLIMES': 'Associe des gelées sur la vase grise pour la nettoyer. Nettoie tout '
                                        'pour gagner.',
        'TID_TUTORIAL_CAPTUREDITEM': 'Gelées capturées',
        'TID_TUTORIAL_INFO_CAPTUREDITEM': 'Associe près d\'un bocal pour le casser. Libère toutes les gelées '
                                          'pour gagner.',
        'TID_TUTORIAL_ALLDIAMONDSDOWN': 'Diamants',
        'TID_TUTORIAL_INFO_ALLDIAMONDSDOWN': 'Détruis les gelées sous les diamants. Amène-les tous en bas pour '
                                             'gagner.',
        'TID_TUTORIAL_REACHTHESCORE': 'Atteins le score',
        'TID_TUTORIAL_INFO_REACHTHESCORE': 'Associe des gelées pour marquer. Atteins le score visé pour gagner.',
        'TID_TUTORIAL_PREPARERECIPE': 'Recette',
        'TID_TUTORIAL_INFO_PREPARERECIPE': 'Associe les gelées de la recette avant d\'être à court de coups.',
        'TID_TUTORIAL_DIGDOWN': 'Creuser',
        'TID_TUTORIAL_INFO_DIGDOWN': 'Détruis les pierres près de tes chaînes et creuse jusqu\'en bas.',
        'TID_USEFOR': 'Pour',
        'TID_WELCOME_LOADING': 'Bienvenue ! Associe des gelées pour marquer.',
        'TID_WORLD_UNLOCK': 'Récolte des étoiles pour ouvrir',
    }),
    'Portuguese': translation([
        'Primeiro nível concluído!', 'Primeiro nível falhado', 'Três estrelas no primeiro nível!',
        'Todos os níveis desbloqueados!', 'Primeiro jogo de sobrevivência!', 'Sobreviveste 60 segundos!',
        'Sobreviveste 2 minutos!', 'Sobreviveste 5 minutos!', 'Sobreviveste 10 minutos!',
        'Sobreviveste 20 minutos!', 'Cinco gelatinas de uma vez!'], {
        'TID_BOOST_HEADER_0': '+3 jogadas',
        'TID_BOOST_HEADER_1': 'Super bomba',
        'TID_BOOST_HEADER_2': 'Menos uma cor',
        'TID_BOOST_DESCRIPTION_0': 'Começa o nível com mais 3 jogadas.',
        'TID_BOOST_DESCRIPTION_1': 'As bombas limpam uma área maior.',
        'TID_BOOST_DESCRIPTION_2': 'Menos uma cor de gelatina no tabuleiro.',
        'TID_BOARD_MODE_1': 'Faz /v1 pontos',
        'TID_BOARD_MODE_2': 'Limpa todo o lodo cinzento',
        'TID_BOARD_MODE_3': 'Leva os diamantes até ao fundo',
        'TID_BOARD_MODE_4': 'Liberta as gelatinas presas',
        'TID_BOARD_MODE_5': 'Prepara a receita',
        'TID_BOARD_MODE_6': 'Escava até ao fundo',
        'TID_BEAT_YOUR_BEST': 'Bate o teu recorde:',
        'TID_BEST_SCORE_SURVIVE': 'Melhor pontuação:',
        'TID_CLAIM': 'Receber',
        'TID_CONTINUE': 'Seguir',
        'TID_CREDITS_TEXT': 'Créditos\nDesign e código: Dormerix\nArte: Dormerix\nMúsica e sons: Dormerix\n'
                            'Testes: equipa Dormerix\nObrigado por jogares!',
        'TID_DAILY_REWARD': 'Prémio diário',
        'TID_ENDGAME': 'Parabéns!\nConcluíste todos os níveis.',
        'TID_LEVEL': 'Nível',
        'TID_LEVEL_MOVES': 'Jogadas: /v1',
        'TID_LOADING': 'A carregar...',
        'TID_NEW_BOOST': 'Novo potenciador!',
        'TID_NEW_HIGHSCORE': 'Novo recorde!',
        'TID_NEXT_DAILY': 'Próximo prémio em ',
        'TID_NOTIFICATION_TEXT': 'Volta amanhã para receberes outro prémio!',
        'TID_PLAY': 'Jogar',
        'TID_RESULT_LOST': 'Nível falhado',
        'TID_SOLVED': 'Nível concluído!',
        'TID_SURE_BOOST': 'Usar um potenciador?',
        'TID_SURE_EXIT': 'Queres mesmo sair?',
        'TID_SURE_QUIT': 'Sair deste nível?',
        'TID_SURE_RESETGAME': 'Repor todo o progresso?',
        'TID_SURE_RESTART': 'Recomeçar este nível?',
        'TID_TAP_TO_CONTINUE': 'Toca para continuar',
        'TID_TASK_COMPLETED': 'Tarefa concluída!',
        'TID_TUTORIAL1_INFO1': 'Arrasta o dedo sobre 3 gelatinas da mesma cor para as combinar.',
        'TID_TUTORIAL1_INFO2': 'Cadeias mais longas dão mais pontos. Tenta com 4!',
        'TID_TUTORIAL1_INFO3': 'Faz /v1 pontos para concluir o nível.',
        'TID_TUTORIAL2_INFO1': 'Combina 5 ou mais gelatinas para criar uma especial.',
        'TID_TUTORIAL2_INFO2': 'Combina 5 outra vez para criar outra gelatina especial.',
        'TID_TUTORIAL2_INFO3': 'As gelatinas especiais limpam muitas de uma vez.',
        'TID_TUTORIAL3_INFO1': 'Tens um número limitado de jogadas. Usa-as bem!',
        'TID_TUTORIAL4_INFO1': 'Combina gelatinas sobre o lodo cinzento para o limpar.',
        'TID_TUTORIAL6_INFO1': 'Combina junto aos frascos para libertar as gelatinas lá dentro.',
        'TID_TUTORIAL7_INFO1': 'Elimina as gelatinas sob os diamantes para os fazer descer.',
        'TID_TUTORIAL8_INFO1': 'Combina as gelatinas mostradas na receita.',
        'TID_TUTORIAL9_INFO1': 'Parte as pedras para escavar.',
        'TID_TUTORIAL_GREYSLIMES': 'Lodo cinzento',
        'TID_TUTORIAL_INFO_GREYSLIMES': 'Combina gelatinas sobre o lodo cinzento para o limpar. Limpa-o todo '
                                        'para ganhar.',
        'TID_TUTORIAL_CAPTUREDITEM': 'Gelatinas presas',
        'TID_TUTORIAL_INFO_CAPTUREDITEM': 'Combina junto a um frasco para o partir. Liberta todas as gelatinas '
                                          'para ganhar.',
        'TID_TUTORIAL_ALLDIAMONDSDOWN': 'Diamantes',
        'TID_TUTORIAL_INFO_ALLDIAMONDSDOWN': 'Elimina as gelatinas sob os diamantes. Leva-os todos ao fundo para '
                                             'ganhar.',
        'TID_TUTORIAL_REACHTHESCORE': 'Atinge a pontuação',
        'TID_TUTORIAL_INFO_REACHTHESCORE': 'Combina gelatinas para marcar pontos. Atinge a meta para ganhar.',
        'TID_TUTORIAL_PREPARERECIPE': 'Receita',
        'TID_TUTORIAL_INFO_PREPARERECIPE': 'Combina as gelatinas da receita antes de ficares sem jogadas.',
        'TID_TUTORIAL_DIGDOWN': 'Escavar',
        'TID_TUTORIAL_INFO_DIGDOWN': 'Parte as pedras junto às tuas cadeias e escava até ao fundo.',
        'TID_USEFOR': 'Por',
        'TID_WELCOME_LOADING': 'Bem-vindo! Combina gelatinas para marcar pontos.',
        'TID_WORLD_UNLOCK': 'Junta estrelas para desbloquear',
    }),
    'Portuguese-BR': translation([
        'Primeira fase concluída!', 'Primeira fase perdida', 'Três estrelas na primeira fase!',
        'Todas as fases liberadas!', 'Primeira partida de sobrevivência!', 'Sobreviveu 60 segundos!',
        'Sobreviveu 2 minutos!', 'Sobreviveu 5 minutos!', 'Sobreviveu 10 minutos!', 'Sobreviveu 20 minutos!',
        'Cinco gelatinas de uma vez!'], {
        'TID_BOOST_HEADER_0': '+3 jogadas',
        'TID_BOOST_HEADER_1': 'Superbomba',
        'TID_BOOST_HEADER_2': 'Uma cor a menos',
        'TID_BOOST_DESCRIPTION_0': 'Comece a fase com 3 jogadas extras.',
        'TID_BOOST_DESCRIPTION_1': 'As bombas limpam uma área maior.',
        'TID_BOOST_DESCRIPTION_2': 'Uma cor de gelatina a menos no tabuleiro.',
        'TID_BOARD_MODE_1': 'Marque /v1 pontos',
        'TID_BOARD_MODE_2': 'Limpe toda a gosma cinza',
        'TID_BOARD_MODE_3': 'Leve os diamantes até o fundo',
        'TID_BOARD_MODE_4': 'Solte as gelatinas presas',
        'TID_BOARD_MODE_5': 'Prepare a receita',
        'TID_BOARD_MODE_6': 'Cave até o fundo',
        'TID_BEAT_YOUR_BEST': 'Supere seu recorde:',
        'TID_BEST_SCORE_SURVIVE': 'Melhor pontuação:',
        'TID_CLAIM': 'Resgatar',
        'TID_CONTINUE': 'Seguir',
        'TID_CREDITS_TEXT': 'Créditos\nDesign e código: Dormerix\nArte: Dormerix\nMúsica e sons: Dormerix\n'
                            'Testes: equipe Dormerix\nObrigado por jogar!',
        'TID_DAILY_REWARD': 'Prêmio diário',
        'TID_ENDGAME': 'Parabéns!\nVocê concluiu todas as fases.',
        'TID_LEVEL': 'Fase',
        'TID_LEVEL_MOVES': 'Jogadas: /v1',
        'TID_LOADING': 'Carregando...',
        'TID_NEW_BOOST': 'Novo reforço liberado!',
        'TID_NEW_HIGHSCORE': 'Novo recorde!',
        'TID_NEXT_DAILY': 'Próximo prêmio em ',
        'TID_NOTIFICATION_TEXT': 'Volte amanhã para ganhar outro prêmio!',
        'TID_PLAY': 'Jogar',
        'TID_RESULT_LOST': 'Fase perdida',
        'TID_SOLVED': 'Fase concluída!',
        'TID_SURE_BOOST': 'Usar um reforço?',
        'TID_SURE_EXIT': 'Quer mesmo sair?',
        'TID_SURE_QUIT': 'Sair desta fase?',
        'TID_SURE_RESETGAME': 'Apagar todo o progresso?',
        'TID_SURE_RESTART': 'Reiniciar esta fase?',
        'TID_TAP_TO_CONTINUE': 'Toque para continuar',
        'TID_TASK_COMPLETED': 'Tarefa cumprida!',
        'TID_TUTORIAL1_INFO1': 'Deslize o dedo sobre 3 gelatinas da mesma cor para combiná-las.',
        'TID_TUTORIAL1_INFO2': 'Sequências maiores valem mais pontos. Tente 4!',
        'TID_TUTORIAL1_INFO3': 'Marque /v1 pontos para concluir a fase.',
        'TID_TUTORIAL2_INFO1': 'Combine 5 ou mais gelatinas para criar uma especial.',
        'TID_TUTORIAL2_INFO2': 'Combine 5 de novo para criar outra gelatina especial.',
        'TID_TUTORIAL2_INFO3': 'Gelatinas especiais eliminam várias de uma vez.',
        'TID_TUTORIAL3_INFO1': 'Você tem poucas jogadas. Use-as bem!',
        'TID_TUTORIAL4_INFO1': 'Combine gelatinas sobre a gosma cinza para limpá-la.',
        'TID_TUTORIAL6_INFO1': 'Combine ao lado dos potes para soltar as gelatinas de dentro.',
        'TID_TUTORIAL7_INFO1': 'Elimine as gelatinas embaixo dos diamantes para descê-los.',
        'TID_TUTORIAL8_INFO1': 'Combine as gelatinas mostradas na receita.',
        'TID_TUTORIAL9_INFO1': 'Quebre as pedras para cavar.',
        'TID_TUTORIAL_GREYSLIMES': 'Gosma cinza',
        'TID_TUTORIAL_INFO_GREYSLIMES': 'Combine gelatinas sobre a gosma cinza para limpá-la. Limpe tudo para '
                                        'vencer.',
        'TID_TUTORIAL_CAPTUREDITEM': 'Gelatinas presas',
        'TID_TUTORIAL_INFO_CAPTUREDITEM': 'Combine ao lado de um pote para quebrá-lo. Solte todas as gelatinas '
                                          'para vencer.',
        'TID_TUTORIAL_ALLDIAMONDSDOWN': 'Diamantes',
        'TID_TUTORIAL_INFO_ALLDIAMONDSDOWN': 'Elimine as gelatinas embaixo dos diamantes. Leve todos ao fundo '
                                             'para vencer.',
        'TID_TUTORIAL_REACHTHESCORE': 'Alcance a pontuação',
        'TID_TUTORIAL_INFO_REACHTHESCORE': 'Combine gelatinas para fazer pontos. Alcance a meta para vencer.',
        'TID_TUTORIAL_PREPARERECIPE': 'Receita',
        'TID_TUTORIAL_INFO_PREPARERECIPE': 'Combine as gelatinas da receita antes que as jogadas acabem.',
        'TID_TUTORIAL_DIGDOWN': 'Cavar',
        'TID_TUTORIAL_INFO_DIGDOWN': 'Quebre as pedras ao lado das suas combinações e cave até o fundo.',
        'TID_USEFOR': 'Por',
        'TID_WELCOME_LOADING': 'Bem-vindo! Combine gelatinas para fazer pontos.',
        'TID_WORLD_UNLOCK': 'Junte estrelas para liberar',
    }),
    'Russian': translation([
        'Первый уровень пройден!', 'Первый уровень провален', 'Три звезды на первом уровне!',
        'Все уровни открыты!', 'Первая игра на выживание!', 'Продержались 60 секунд!', 'Продержались 2 минуты!',
        'Продержались 5 минут!', 'Продержались 10 минут!', 'Продержались 20 минут!', 'Пять желе за раз!'], {
        'TID_BOOST_HEADER_0': '+3 хода',
        'TID_BOOST_HEADER_1': 'Супербомба',
        'TID_BOOST_HEADER_2': 'Минус цвет',
        'TID_BOOST_DESCRIPTION_0': 'Начните уровень с 3 дополнительными ходами.',
        'TID_BOOST_DESCRIPTION_1': 'Бомбы взрывают большую область.',
        'TID_BOOST_DESCRIPTION_2': 'На поле на один цвет желе меньше.',
        'TID_BOARD_MODE_1': 'Наберите /v1 очков',
        'TID_BOARD_MODE_2': 'Уберите всю серую слизь',
        'TID_BOARD_MODE_3': 'Опустите все алмазы вниз',
        'TID_BOARD_MODE_4': 'Освободите все желе',
        'TID_BOARD_MODE_5': 'Приготовьте рецепт',
        'TID_BOARD_MODE_6': 'Докопайтесь до дна',
        'TID_BEAT_YOUR_BEST': 'Побейте рекорд:',
        'TID_BEST_SCORE_SURVIVE': 'Лучший счёт:',
        'TID_CLAIM': 'Забрать',
        'TID_CONTINUE': 'Дальше',
        'TID_CREDITS_TEXT': 'Авторы\nДизайн и код: Dormerix\nГрафика: Dormerix\nМузыка и звуки: Dormerix\n'
                            'Тесты: команда Dormerix\nСпасибо за игру!',
        'TID_DAILY_REWARD': 'Награда дня',
        'TID_ENDGAME': 'Поздравляем!\nВы прошли все уровни.',
        'TID_LEVEL': 'Уровень',
        'TID_LEVEL_MOVES': 'Ходы: /v1',
        'TID_LOADING': 'Загрузка...',
        'TID_NEW_BOOST': 'Открыт новый бонус!',
        'TID_NEW_HIGHSCORE': 'Новый рекорд!',
        'TID_NEXT_DAILY': 'Новая награда через ',
        'TID_NOTIFICATION_TEXT': 'Возвращайтесь завтра за новой наградой!',
        'TID_PLAY': 'Старт',
        'TID_RESULT_LOST': 'Уровень провален',
        'TID_SOLVED': 'Уровень пройден!',
        'TID_SURE_BOOST': 'Взять бонус на этот уровень?',
        'TID_SURE_EXIT': 'Вы точно хотите выйти?',
        'TID_SURE_QUIT': 'Покинуть уровень?',
        'TID_SURE_RESETGAME': 'Сбросить весь прогресс?',
        'TID_SURE_RESTART': 'Начать уровень заново?',
        'TID_TAP_TO_CONTINUE': 'Коснитесь экрана',
        'TID_TASK_COMPLETED': 'Задание выполнено!',
        'TID_TUTORIAL1_INFO1': 'Проведите пальцем по 3 желе одного цвета, чтобы собрать их.',
        'TID_TUTORIAL1_INFO2': 'Длинные цепочки дают больше очков. Соберите 4!',
        'TID_TUTORIAL1_INFO3': 'Наберите /v1 очков, чтобы пройти уровень.',
        'TID_TUTORIAL2_INFO1': 'Соберите 5 или больше желе, чтобы получить особое.',
        'TID_TUTORIAL2_INFO2': 'Соберите 5 снова, чтобы получить ещё одно особое желе.',
        'TID_TUTORIAL2_INFO3': 'Особые желе убирают много желе сразу.',
        'TID_TUTORIAL3_INFO1': 'Число ходов ограничено. Тратьте их с умом!',
        'TID_TUTORIAL4_INFO1': 'Собирайте желе на серой слизи, чтобы убрать её.',
        'TID_TUTORIAL6_INFO1': 'Собирайте желе у банок, чтобы выпустить пленников.',
        'TID_TUTORIAL7_INFO1': 'Убирайте желе под алмазами, чтобы они опустились.',
        'TID_TUTORIAL8_INFO1': 'Соберите желе, указанные в рецепте.',
        'TID_TUTORIAL9_INFO1': 'Разбейте камни, чтобы копать вниз.',
        'TID_TUTORIAL_GREYSLIMES': 'Серая слизь',
        'TID_TUTORIAL_INFO_GREYSLIMES': 'Собирайте желе на серой слизи, чтобы убрать её. Уберите всю, чтобы '
                                        'победить.',
        'TID_TUTORIAL_CAPTUREDITEM': 'Пойманные желе',
        'TID_TUTORIAL_INFO_CAPTUREDITEM': 'Собирайте желе у банки, чтобы разбить её. Освободите все желе, '
                                          'чтобы победить.',
        'TID_TUTORIAL_ALLDIAMONDSDOWN': 'Алмазы',
        'TID_TUTORIAL_INFO_ALLDIAMONDSDOWN': 'Убирайте желе под алмазами. Опустите все на дно, чтобы победить.',
        'TID_TUTORIAL_REACHTHESCORE': 'Наберите очки',
        'TID_TUTORIAL_INFO_REACHTHESCORE': 'Собирайте желе ради очков. Наберите нужный счёт, чтобы победить.',
        'TID_TUTORIAL_PREPARERECIPE': 'Рецепт',
        'TID_TUTORIAL_INFO_PREPARERECIPE': 'Соберите желе из рецепта, пока не кончились ходы.',
        'TID_TUTORIAL_DIGDOWN': 'Копайте вниз',
        'TID_TUTORIAL_INFO_DIGDOWN': 'Разбивайте камни рядом с цепочками и копайте до самого дна.',
        'TID_USEFOR': 'За',
        'TID_WELCOME_LOADING': 'Привет! Собирайте желе, чтобы набрать очки.',
        'TID_WORLD_UNLOCK': 'Соберите звёзды, чтобы открыть',
    }),
}

# The font's glyphs: printable ASCII, then every other character the texts use.
ASCII = [chr(c) for c in range(32, 127)]
GLYPHS = ASCII + sorted(set(''.join(t for lang in TRANSLATIONS.values() for t in lang.values())) - set(ASCII) - {'\n'})


def texts():
    assert len(TEXTS) == 74
    keys = sorted(TEXTS)
    o = Out().int(len(keys))
    for i, k in enumerate(keys):
        o.int(i).str(k).int(0)
    o.int(len(LANGUAGES))
    glyphs = set(GLYPHS)
    for lang in LANGUAGES:
        o.int(len(lang))
        o.b += lang.encode('utf-16-be')
        for k in keys:
            t = TRANSLATIONS.get(lang, TEXTS)[k]
            # the same placeholders and line breaks as the English, and a glyph for every character
            assert t.count('/v1') == TEXTS[k].count('/v1') and t.count('\n') == TEXTS[k].count('\n'), (lang, k)
            assert set(t) <= glyphs | {'\n'}, (lang, k)
            t = t.replace('\n', '\r\n')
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
JAR_COLOR = ['#7f1d1d', '#7c4a03', '#1b5e20', '#0d3c78', '#4a148c', '#006064', '#616161']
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
        png(J + 'jar_%d.png' % c, JAR_COLOR[c - 1], 64, 64, 'round')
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


# ---- screen layouts and their textures ----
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


JELLY_BOX = (140, 100, 200, 200)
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
    jl, jt, jw, jh = JELLY_BOX
    bounce = jelly_bounce()
    lay.button(500, JELLY_BOX, (tex('jelly.png', '#3cc8ff', jw, jh, 'circle'),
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
    lay.text(15, (150, 150, 290, 140), size=35, align=6)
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
    lay.text(300, (0, 330, 480, 140), size=50)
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
    lay.button(1, (0, 0, 480, 800), backdrop())  # over the board: a tap beside the buttons is taken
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


def layouts():
    for f in (logos, splash, mainmenu, options, credits, yesno, daily, level_maps, level_info, boosts,
              loading, hud, pause, results, menu_bar, tutorials, console):
        f()
    for name, (color, w, h, shape, word) in sorted(_textures.items()):
        png('/menu/' + name, color, w, h, shape, word)
    for name in ('jelly.png', 'jelly_s.png'):
        holes(name, JELLY_BOX, FACE)


# ---- levels and the board's textures ----
W, H, SIZE, SX, SY = 7, 8, 64, 16, 176  # CGBoard.BOARD_MAX_WIDTH/HEIGHT, m_fSize, m_fStartX/Y

# CGEngine's story tables (45 levels), continued for the castle levels 46..60
SCORE = [180, 250, 300, 340, 390, 450, 480, 500, 530, 550, 570, 600, 610, 620, 650,
         700, 750, 800, 850, 900, 950, 1000, 1050, 1100, 1150, 1200, 1400, 1800, 1850, 1900,
         2000, 2050, 2100, 2150, 2200, 2250, 2300, 2350, 2400, 2450, 2500, 2550, 2600, 2650, 2700]
SCORE += [2750 + 50 * i for i in range(15)]
MOVES = [16, 16, 18, 18, 20, 20, 22, 22, 24, 24, 26, 26, 28, 28, 30,
         30, 30, 32, 32, 34, 34, 36, 36, 38, 38, 40, 40, 42, 42, 44,
         44, 46, 46, 48, 50, 50, 52, 52, 54, 54, 56, 56, 58, 58, 60]
MOVES += [60 + 2 * ((i + 1) // 2) for i in range(15)]
COLORS = [5] * 15 + [6] * 15 + [7] * 30

RTS, GS, CI, AD, PR, DD = 'ReachTheScore', 'GreySlimes', 'CapturedItem', 'AllDiamondsDown', 'PrepareRecipe', 'DigDown'
# each mode first appears on the level whose tutorial LoadingScreen starts (indexes 5, 11, 20, 25, 31)
TYPES = [RTS] * 5 + [GS, RTS, GS, RTS, GS, RTS, CI, GS, CI, RTS, CI, GS, RTS, CI, GS,
                     AD, CI, AD, GS, RTS, DD, AD, DD, CI, GS, DD, PR]
TYPES += [[AD, DD, PR, GS, CI, RTS][i % 6] for i in range(60 - len(TYPES))]

# fixed openings for the guided tutorials (CGTutorial hand paths): index -> {cell: jelly type}
def cells(colour, *pts):
    return {p: colour for p in pts}

LAYOUTS = {
    # ReachTheScore1 path in row 4, then ReachTheScore2's path as it stands after row 4's three fall
    0: {**cells(0, (2, 4), (3, 4), (4, 4)),
        **cells(1, (3, 1), (2, 1), (1, 2), (1, 3), (1, 4), (2, 5), (3, 3), (4, 3))},
    # SpecialJelly1, then SpecialJelly2 below it (untouched by the first chain)
    2: {**cells(0, (0, 5), (1, 5), (2, 5), (3, 4), (4, 3), (5, 4)),
        **cells(1, (1, 6), (2, 6), (3, 5), (4, 6), (5, 5))},
    5: cells(0, (3, 2), (3, 3), (4, 3), (5, 3), (5, 4)),
    # the jar at (1, 6) (a colour-1 jelly) touches 4 cells of the path
    11: {**cells(0, (0, 4), (0, 5), (1, 5), (2, 5), (2, 6), (3, 6)), **cells(1, (1, 6))},
}

TEMPLATES = [('lvl1_bg.png', 680, 1000, 0), ('NORMALOBJECTS/bg_slime.png', SIZE, SIZE, -1),
             ('jewel/jar_1.png', SIZE, SIZE, -1), ('jewel/jewel_8_1.png', SIZE, SIZE, -1),
             ('jewel/obstacle_1.png', SIZE, SIZE, -1)]
SLIME, JAR, DIAMOND, STONE = 1, 2, 3, 4


def level(i):
    kind, rnd = TYPES[i], random.Random(i + 1)
    layout = LAYOUTS.get(i, {})
    free = [(x, y) for y in range(H) for x in range(W) if (x, y) not in layout]
    items = {SLIME: [], JAR: [], DIAMOND: [], STONE: []}
    mission = [('BoardType', kind), ('ScoreNeeded', SCORE[i]), ('ScoreFor1Star', SCORE[i]),
               ('ScoreFor2Stars', SCORE[i] * 2), ('ScoreFor3Stars', SCORE[i] * 3),
               ('MaxMoves', MOVES[i]), ('Colors', COLORS[i])]
    if kind == GS:
        forced = [(3, 3), (4, 3), (5, 3)] if i == 5 else []
        items[SLIME] = forced + rnd.sample([c for c in free if c[1] >= 2 and c not in forced],
                                           min(6 + i // 3, 24) - len(forced))
    elif kind == CI:
        pool = [c for c in free if 1 <= c[1] <= 6]
        rnd.shuffle(pool)
        jars = [(1, 6)] if i == 11 else []
        for c in pool:
            if len(jars) < 2 + i // 15 and all(max(abs(c[0] - j[0]), abs(c[1] - j[1])) > 1 for j in jars):
                jars.append(c)
        items[JAR] = jars
        mission.append(('JarHits', 3 + i // 20))
    elif kind == AD:
        items[DIAMOND] = [(x, rnd.randint(2, 4)) for x in rnd.sample(range(1, W - 1), 2)]
        mission.append(('Diamonds', 2 + i // 20))
    elif kind == DD:
        n = 7 + i // 10
        items[STONE] = [(x, H - 1) for x in range(W)] + [(x, H - 2) for x in sorted(rnd.sample(range(W), n - W))]
    elif kind == PR:
        for t in rnd.sample(range(6), 2 + i // 20):  # jelly types 0..5 only (HudScreen maps 0..5)
            mission.append(('Recipe%d' % t, 6 + i // 4))
    if layout:
        mission.append(('Layout', ''.join(str(layout.get((x, y), '.')) for y in range(H) for x in range(W))))

    o = Out()
    o.int(len(TEMPLATES))
    for tex, w, h, coll in TEMPLATES:
        o.str(tex).str(tex).int(w).int(h).byte(0)
        o.int(1).int(1).int(1).int(40).int(0).int(0).float(0).int(coll).int(0).int(0)
        for _ in range(5):
            o.float(0)
    layers = [[(0, -100, -100)]] + [[(t, SX + x * SIZE, SY + y * SIZE) for x, y in items[t]] for t in (1, 2, 3, 4)]
    layers += [[]] * (10 - len(layers))
    for objs in layers:
        o.int(1).int(len(objs))
        for t, x, y in objs:
            o.byte(t).int(x).int(y).str('').str('')
    o.int(len(mission))
    for k, v in mission:
        o.str(k).str(str(v))
    o.save('puzzle_level_%d.lrs' % (i + 1))
    return kind, MOVES[i], COLORS[i]


def diag(name, color, flip):
    """A 128x128 band from corner to corner: '/' or, flipped, '\\'."""
    s, t = 128, 24
    pts = [(0, s - t), (s - t, 0), (s, t), (t, s)]
    if flip:
        pts = [(s - x, y) for x, y in pts]
    path = os.path.join(TEXTURES, name.lstrip('/'))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    subprocess.check_call(['/usr/bin/convert', '-size', '%dx%d' % (s, s), 'xc:none', '-fill', color,
                           '-draw', 'polygon ' + ' '.join('%d,%d' % p for p in pts),
                           '-define', 'png:exclude-chunks=date,time', '-define', 'png:color-type=6', 'PNG32:' + path])


def textures():
    for n, c in enumerate(['#5a8f3c', '#3c6f8f', '#8f5a3c', '#4a3c6f']):
        png('/gameplay/lvl%d_bg.png' % (n + 1), c, 512, 1024)
    png('/gameplay/board/frame_1.png', '#e8dcc0', SIZE, SIZE)
    png('/gameplay/board/frame_2.png', '#cdbd98', SIZE, SIZE)
    for f, c in enumerate(['#ffffff', '#fff080', '#ffd040']):
        png('/gameplay/board/select_0_%d.png' % (f + 1), c, 64, 64, 'ring')
        png('/gameplay/board/select_1_%d.png' % (f + 1), c, 64, 128, 'round')
        diag('/gameplay/board/select_2_%d.png' % (f + 1), c, False)
        png('/gameplay/board/select_3_%d.png' % (f + 1), c, 128, 64, 'round')
        diag('/gameplay/board/select_4_%d.png' % (f + 1), c, True)
    for i in range(W + H):
        d = i if i < W else i - W
        png('/gameplay/board/line_%d.png' % i, '#ff8020', 64 * (d + 1) if i < W else 64, 64 if i < W else 64 * (d + 1), 'round')


if __name__ == '__main__':
    font()
    texts()
    particles()
    art()
    layouts()
    textures()
    for i in range(60):
        kind, moves, colours = level(i)
        print('puzzle_level_%d.lrs %s moves %d colours %d' % (i + 1, kind, moves, colours))
