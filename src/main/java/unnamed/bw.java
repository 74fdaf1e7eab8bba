/*
 * Parses the fee XML once in the constructor and answers lookups by id and price from the parsed
 * list.
 */
package unnamed;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 计费信息：读自支付代理的计费文件，每个 item 有 id、price（分）、code 与 desc
 */
public class bw {
    private final List<a_2> items = new ArrayList<>();

    public bw(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        // Every start tag named item counts, at any depth; other tags and text are skipped.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                // A missing or non-numeric id or price makes parseInt throw, so the whole
                // constructor fails rather than skipping that item.
                items.add(new a_2(Integer.parseInt(parser.getAttributeValue(null, "id")),
                        Integer.parseInt(parser.getAttributeValue(null, "price")),
                        parser.getAttributeValue(null, "code"), parser.getAttributeValue(null, "desc")));
            }
        }
    }

    /**
     * Linear scan that returns the first item matching both fields. With id 1 and price 100 in the
     * file, (1, 100) finds it and (1, 200) returns null; duplicates resolve to the earlier item.
     */
    public a_2 getFeeItem(int payId, int price) {
        for (a_2 item : items) {
            if (item.id == payId && item.price == price) {
                return item;
            }
        }
        return null;
    }

    public static class a_2 {
        private final int id;
        private final int price;
        private final String code;
        private final String desc;

        a_2(int id, int price, String code, String desc) {
            this.id = id;
            this.price = price;
            this.code = code;
            this.desc = desc;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }
}
