package com.torvoza.New.Model;

/**
 * One printable cell: a character of the main text or of the luokuan, a border strip, the cut
 * line, the tail or the logo. x, y, w and h are in millimetres on the page.
 */
public class SingleTextModel {

    /**
     * The type codes PrintModel switches on: 1 prints TEXT in HANZI.TTF, 2 in SHUZI.TTF, 3 to 6
     * put a bitmap.
     */
    public static final int PrintType_HanZi = 1;
    public static final int PrintType_ShuZi = 2;
    public static final int PrintType_HuaBian = 3;
    public static final int PrintType_Cutline = 4;
    public static final int PrintType_Yanwei = 5;
    public static final int PrintType_Logo = 6;

    /**
     * Width / height of a Hanzi cell (square) and of a digit or Latin letter cell.
     */
    public static float TEXT_W_H_SCALE = 1.0f;
    public static float DIGTAL_W_H_SCALE = 0.5f;

    public int x;
    public int y;
    public int w;
    public int h;
    public int type;
    public String text;
    public boolean isLuokuan;

    /**
     * A character cell: digits and Latin letters are ShuZi, every other character is HanZi. The
     * cell starts at the standard height textH and the width of its kind.
     */
    public SingleTextModel(String text, ViewConfig viewConfig) {
        this.text = text;
        if (text.matches("[0-9]") || PrintModel.isEnglish(text)) {
            type = PrintType_ShuZi;
            w = viewConfig.textWdigital;
        } else {
            type = PrintType_HanZi;
            w = viewConfig.textW;
        }
        h = viewConfig.textH;
    }

    public SingleTextModel(int type) {
        this.type = type;
    }
}
