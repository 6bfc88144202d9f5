/*
 * Loads province, city and county lists from asset XML files through PullBookParser and links them
 * into a tree. xmlParseProvince drives the chain. It parses provinces and calls xmlParserCity,
 * which parses cities and calls xmlParseCountry for counties. Each level attaches the children
 * whose parent ID matches. xmlParseIndusty separately parses the industry list and logs each name.
 * Every method catches any exception, prints it, and returns whatever was parsed by then, which is
 * null if parsing itself failed.
 */
package com.draderel.commonmodule.xmlparse;

import android.content.Context;

import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.setting.bean.IndustyBean;
import com.draderel.commonmodule.weidget.dateselect.CityModel;
import com.draderel.commonmodule.weidget.dateselect.DistrictModel;
import com.draderel.commonmodule.weidget.dateselect.ProvinceModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/*
 * 城市、地区PullXml文件解析
 */

public class XmlParseBean {
    private Context context;

    /**
     * Assigned only in xmlParseProvince; xmlParserCity fills a local of the same name, not this
     * field.
     */
    private List<CityModel> cityModels;

    private List<DistrictModel> districtModels;

    public XmlParseBean(Context context) {
        this.context = context;
    }


    public List<ProvinceModel> xmlParseProvince() {
        List<ProvinceModel> provinceModels = null;
        try {
            // 获取Assets资源下的文件
            InputStream is = context.getAssets().open("Province.xml");
            provinceModels = PullBookParser.parseProvince(is);
            // If the city parse returned null, the loop below throws, and the catch prints it. The
            // provinces come back with no cities attached.
            cityModels = xmlParserCity();

            // A city whose province ID matches no province is left out of the tree. A city is
            // added to every province with a matching ID.
            for (ProvinceModel provinceModel : provinceModels) {
                int id = provinceModel.getID();
                for (CityModel cityModel : cityModels) {
                    if (id == cityModel.getProvinceID()) {
                        provinceModel.getCityList().add(cityModel);
                    }
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return provinceModels;
    }

    public List<IndustyBean> xmlParseIndusty() {
        List<IndustyBean> industyBeansList = null;
        try {
            // 获取Assets资源下的文件
            InputStream is = context.getAssets().open("Industry.xml");
            industyBeansList = PullBookParser.parseIndusty(is);

            // Logs each entry's position and name; an empty list logs nothing.
            for (int i = 0; i < industyBeansList.size(); i++) {
                WelcomeAct.myLog("  i = " + i + "  + " + industyBeansList.get(i).getName());
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return industyBeansList;
    }

    private List<CityModel> xmlParserCity() {
        List<CityModel> cityModels = null;
        try {
            InputStream is = context.getAssets().open("City.xml");
            cityModels = PullBookParser.parseCity(is);

            districtModels = xmlParseCountry();

            for (CityModel cityModel : cityModels) {
                int id = cityModel.getID();
                // A null district list throws here and is caught, leaving the parsed cities
                // without districts.
                for (DistrictModel districtModel : districtModels) {
                    if (districtModel.getCityID() == id) {
                        cityModel.getDistrictList().add(districtModel);
                    }

                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cityModels;
    }

    private List<DistrictModel> xmlParseCountry() {
        List<DistrictModel> countyModels = null;
        try {
            InputStream is = context.getAssets().open("County.xml");
            countyModels = PullBookParser.parseCounty(is);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return countyModels;
    }
}
