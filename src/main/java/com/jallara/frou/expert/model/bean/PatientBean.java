package com.jallara.frou.expert.model.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.nio.charset.Charset;

/**
 * One patient of the expert, read by Gson and cached as JSON. The index letter is not sent; it is
 * worked out from the name, so Gson neither reads nor writes it.
 */
public class PatientBean {

    @SerializedName("vebebeUserId")
    String vebebeUserId;

    @SerializedName("userName")
    String userName;

    @SerializedName("portraitPath")
    String portraitPath;

    /**
     * Start of each pinyin initial in the GB2312 level-1 area, which is ordered by pinyin.
     * Initials I, U and V start no syllable and are absent.
     */
    private static final int[] GB_LETTER_START = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2,
            0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB,
            0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();

    public String getVebebeUserId() {
        return vebebeUserId;
    }

    public void setVebebeUserId(String vebebeUserId) {
        this.vebebeUserId = vebebeUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortraitPath() {
        return portraitPath;
    }

    public void setPortraitPath(String portraitPath) {
        this.portraitPath = portraitPath;
    }

    /**
     * Upper-case index letter of the name: a Latin first letter as is, a common Chinese character
     * by its pinyin initial (e.g. "张三" gives "Z"), and "#" for anything else.
     */
    public String getFirstLetter() {
        if (TextUtils.isEmpty(userName)) {
            return "#";
        }
        char c = userName.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        byte[] gb = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (gb.length == 2) {
            int code = ((gb[0] & 0xff) << 8) | (gb[1] & 0xff);
            for (int i = 0; i < GB_LETTERS.length; i++) {
                if (code >= GB_LETTER_START[i] && code < GB_LETTER_START[i + 1]) {
                    return String.valueOf(GB_LETTERS[i]);
                }
            }
        }
        return "#";
    }
}
