package com.draderel.commonmodule.xmlparse;

import android.util.Xml;

import com.draderel.busines.setting.bean.IndustyBean;
import com.draderel.commonmodule.weidget.dateselect.CityModel;
import com.draderel.commonmodule.weidget.dateselect.DistrictModel;
import com.draderel.commonmodule.weidget.dateselect.ProvinceModel;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the area and industry lists of the assets with a pull parser. Each entry is an element
 * with attributes, e.g. &lt;Province ID="1" Name="北京市"/&gt;, &lt;City ID="1" Name="北京市"
 * ProvinceID="1"/&gt;, &lt;County ID="1" Name="东城区" CityID="1"/&gt;, &lt;Industry ID="1"
 * Name="餐饮"/&gt;.
 */
public class PullBookParser {

    private interface EntryReader {
        void read(XmlPullParser parser);
    }

    private static void parse(InputStream is, EntryReader reader) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "UTF-8");
        for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            if (type == XmlPullParser.START_TAG && parser.getAttributeValue(null, "ID") != null) {
                reader.read(parser);
            }
        }
        is.close();
    }

    private static int intOf(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? 0 : Integer.parseInt(value.trim());
    }

    public static List<ProvinceModel> parseProvince(InputStream is) throws Exception {
        final List<ProvinceModel> list = new ArrayList<>();
        parse(is, parser -> {
            ProvinceModel model = new ProvinceModel();
            model.setID(intOf(parser, "ID"));
            model.setName(parser.getAttributeValue(null, "Name"));
            list.add(model);
        });
        return list;
    }

    public static List<CityModel> parseCity(InputStream is) throws Exception {
        final List<CityModel> list = new ArrayList<>();
        parse(is, parser -> {
            CityModel model = new CityModel();
            model.setID(intOf(parser, "ID"));
            model.setName(parser.getAttributeValue(null, "Name"));
            model.setProvinceID(intOf(parser, "ProvinceID"));
            list.add(model);
        });
        return list;
    }

    public static List<DistrictModel> parseCounty(InputStream is) throws Exception {
        final List<DistrictModel> list = new ArrayList<>();
        parse(is, parser -> {
            DistrictModel model = new DistrictModel();
            model.setID(intOf(parser, "ID"));
            model.setName(parser.getAttributeValue(null, "Name"));
            model.setCityID(intOf(parser, "CityID"));
            list.add(model);
        });
        return list;
    }

    public static List<IndustyBean> parseIndusty(InputStream is) throws Exception {
        final List<IndustyBean> list = new ArrayList<>();
        parse(is, parser -> {
            IndustyBean bean = new IndustyBean();
            bean.setName(parser.getAttributeValue(null, "Name"));
            list.add(bean);
        });
        return list;
    }
}
