// Plain stand-ins for the AI work of the app's backend, each computed from its request: a chat/copywriting
// answer built from the question's own words, a PNG whose colours and text come from the prompt (a reference
// picture tints it), a word-for-word translation, and speech recognition that turns the voiced stretches of
// the audio into text.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Makers {
    private static final String[][] GLOSSARY = {
            {"猫", "cat"}, {"狗", "dog"}, {"女孩", "girl"}, {"男孩", "boy"}, {"城市", "city"}, {"星空", "starry sky"},
            {"大海", "sea"}, {"海", "sea"}, {"山", "mountain"}, {"森林", "forest"}, {"花", "flower"}, {"树", "tree"},
            {"月亮", "moon"}, {"太阳", "sun"}, {"雪", "snow"}, {"雨", "rain"}, {"夜晚", "night"}, {"城堡", "castle"},
            {"风景", "landscape"}, {"油画", "oil painting"}, {"水彩", "watercolor"}, {"赛博朋克", "cyberpunk"},
            {"可爱的", "cute"}, {"美丽的", "beautiful"}, {"的", " "}, {"在", " in "}, {"和", " and "}};
    private static final String SYLLABLES = "我你他她是的在有这那好来去说看想要和也就都很大小天人心";

    private Makers() {
    }

    /** The question's phrases, in order (split at punctuation and spaces). */
    static List<String> phrases(String text) {
        List<String> list = new ArrayList<>();
        for (String p : text.split("[\\s,.!?;:，。！？；：、\"“”《》()（）]+")) {
            if (!p.isEmpty()) {
                list.add(p.length() > 24 ? p.substring(0, 24) : p);
            }
        }
        return list;
    }

    /** A chat or copywriting answer made of the question's own words; history = earlier rounds sent along. */
    static String answer(String question, int history) {
        List<String> parts = phrases(question);
        if (parts.isEmpty()) {
            return "";
        }
        String topic = parts.get(0);
        for (String p : parts) {
            topic = p.length() > topic.length() ? p : topic;
        }
        StringBuilder sb = new StringBuilder("关于「").append(topic).append("」");
        sb.append(history > 0 ? "，接着前面 " + history + " 轮对话来说：\n" : "：\n");
        String[] forms = {"首先是「%s」，这是问题的出发点。", "其次，「%s」值得展开来谈。", "再看「%s」，它和前面几点相互呼应。"};
        for (int i = 0; i < parts.size() && i < 8; i++) {
            sb.append(i + 1).append(". ").append(String.format(forms[i % forms.length], parts.get(i))).append('\n');
        }
        return sb.append("以上围绕「").append(topic).append("」共 ").append(Math.min(parts.size(), 8)).append(" 点。").toString();
    }

    /** Chinese words of the glossary to English (and back when the text is English); other text stays. */
    static String translate(String q, String to) {
        boolean toChinese = "zh".equals(to);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < q.length(); ) {
            String hit = null;
            String put = null;
            for (String[] g : GLOSSARY) {
                String from = toChinese ? g[1] : g[0];
                if (from.trim().length() > 0 && q.startsWith(from, i) && (hit == null || from.length() > hit.length())) {
                    hit = from;
                    put = toChinese ? g[0] : g[1];
                }
            }
            if (hit == null) {
                out.append(q.charAt(i++));
            } else {
                out.append(put);
                i += hit.length();
            }
        }
        return out.toString().replaceAll("\\s+", " ").trim();
    }

    /**
     * Speech recognition: 16-bit PCM (a WAV header is skipped) cut into 20 ms frames; each voiced stretch becomes
     * one syllable chosen by its length and loudness. Null when nothing in the audio is voiced.
     */
    static String recognize(byte[] audio) {
        int start = audio.length > 44 && audio[0] == 'R' && audio[1] == 'I' && audio[2] == 'F' && audio[3] == 'F' ? 44 : 0;
        int frame = 640;
        List<Double> rms = new ArrayList<>();
        for (int i = start; i + frame <= audio.length; i += frame) {
            double sum = 0;
            for (int j = i; j < i + frame; j += 2) {
                int s = (short) ((audio[j] & 0xff) | (audio[j + 1] << 8));
                sum += (double) s * s;
            }
            rms.add(Math.sqrt(sum / (frame / 2)));
        }
        StringBuilder text = new StringBuilder();
        int run = 0;
        double loud = 0;
        for (int i = 0; i <= rms.size(); i++) {
            double r = i < rms.size() ? rms.get(i) : 0;
            if (r > 500) {
                run++;
                loud += r;
            } else if (run > 0) {
                text.append(SYLLABLES.charAt((int) ((run * 7 + (long) (loud / run) / 97) % SYLLABLES.length())));
                run = 0;
                loud = 0;
            }
        }
        return text.length() == 0 ? null : text.toString();
    }

    /** A w x h PNG: a gradient between two colours of the text, a band per phrase, the text itself as iTXt. */
    static byte[] picture(String text, int w, int h, int tint) {
        int c1 = colour(text.hashCode()), c2 = colour(text.hashCode() * 31 + 7);
        if (tint >= 0) {
            c1 = mix(c1, tint);
        }
        List<String> parts = phrases(text);
        byte[] raw = new byte[(w * 3 + 1) * h];
        for (int y = 0; y < h; y++) {
            int row = y * (w * 3 + 1);
            int c = mixAt(c1, c2, y / (double) h);
            for (int i = 0; i < parts.size(); i++) {
                int top = (i + 1) * h / (parts.size() + 1);
                if (y >= top && y < top + Math.max(2, h / 24)) {
                    c = colour(parts.get(i).hashCode());
                }
            }
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = (byte) (c >> 16);
                raw[row + 2 + x * 3] = (byte) (c >> 8);
                raw[row + 3 + x * 3] = (byte) c;
            }
        }
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(png, "IHDR", ihdr.toByteArray());
            chunk(png, "iTXt", ("Description\0\0\0\0\0" + text).getBytes(StandardCharsets.UTF_8));
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                z.write(raw);
            }
            chunk(png, "IDAT", idat.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Width and height for a proportion such as "3:4" (long side 256). */
    static int[] size(String proportion) {
        String[] p = proportion == null ? new String[0] : proportion.split("[:：]");
        try {
            int a = Integer.parseInt(p[0].trim()), b = Integer.parseInt(p[1].trim());
            return a >= b ? new int[]{256, Math.max(1, 256 * b / a)} : new int[]{Math.max(1, 256 * a / b), 256};
        } catch (RuntimeException e) {
            return new int[]{256, 256};
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(png);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** A light colour picked by a hash. */
    static int colour(int hash) {
        return ((96 + (hash & 0x9f)) << 16) | ((96 + ((hash >>> 8) & 0x9f)) << 8) | (96 + ((hash >>> 16) & 0x9f));
    }

    private static int mix(int a, int b) {
        return mixAt(a, b, 0.5);
    }

    private static int mixAt(int a, int b, double t) {
        int r = (int) (((a >> 16) & 0xff) * (1 - t) + ((b >> 16) & 0xff) * t);
        int g = (int) (((a >> 8) & 0xff) * (1 - t) + ((b >> 8) & 0xff) * t);
        int bl = (int) ((a & 0xff) * (1 - t) + (b & 0xff) * t);
        return (r << 16) | (g << 8) | bl;
    }
}
