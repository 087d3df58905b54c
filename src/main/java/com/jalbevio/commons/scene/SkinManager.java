/*
 * Builds the shared Skin when load runs: first the atlas's regions, then one font per name in
 * FONTS, then the JSON styles, which can refer to those fonts because they were added first. get
 * returns null until load has run.
 */
package com.jalbevio.commons.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * The one Skin of the game's scene: drawables from skin/skin.atlas, the fonts in fonts/ as
 * NAME-font, and the styles in skin/skin.json.
 */
public final class SkinManager {
    private static final String[] FONTS = {"default", "letter"};
    private static final int FONT_SIZE = 48;
    private static Skin skin;

    public static void load() {
        skin = new Skin(new TextureAtlas(Gdx.files.internal("skin/skin.atlas")));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Fonts are rasterized at one size with linear filtering, so labels that scale them up or
        // down stay smooth.
        parameter.size = FONT_SIZE;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        for (String font : FONTS) {
            FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/" + font + ".ttf"));
            skin.add(font + "-font", generator.generateFont(parameter));
            // The generator is freed after each font; the generated font stays in the skin.
            generator.dispose();
        }
        skin.load(Gdx.files.internal("skin/skin.json"));
    }

    public static Skin get() {
        return skin;
    }
}
