/*
 * Holds one panorama record as a flat, mutable set of fields, each read and written through its
 * own getter and setter with no validation or side effect. Values come back exactly as stored, so
 * a reading of 0, 0.0, false or null cannot tell an unset field from one set to that value. Many
 * int fields with is-style names sit beside a few real boolean is_ fields, so callers must use the
 * type each accessor declares. Loading details live in a nested LoadinfoBean held by reference,
 * and several fields are typed Object. No equals, hashCode or toString is defined, so instances
 * compare by identity.
 */
package com.brarania.app.panorama.vgoyun;

/**
 * No constructor is declared, so only Java's implicit no-argument one exists; a new instance
 * starts with every field at its default and is filled in through the setters, in any order, since
 * no setter depends on another.
 */
public class PanoInfo {

    /**
     * The ids here are ints, so an unset id reads as 0 and cannot be told apart from an id that
     * really is 0; nothing checks that an id is positive.
     */
    private int pano_id;
    private int user_id;
    private int fk_partner_id;
    /**
     * Fields like isrz are plain ints, not booleans: no range is enforced, so 2 or -1 is stored
     * and returned as readily as 0 or 1, and any code treating them as flags must decide what
     * other values mean.
     */
    private int isrz;
    private String pano_name;
    private String icon_src;
    /**
     * Kept as a String; nothing in this class parses or checks its format, so any text, an empty
     * string or null is accepted and returned unchanged.
     */
    private String addtime;
    /**
     * Counters such as seecount and praisecount are ints that the class never increments itself; a
     * caller that adds to one must read it, add and set it back, and Integer.MAX_VALUE plus 1
     * wraps to -2147483648.
     */
    private int seecount;
    private int isonpraise;
    private int praisecount;
    /**
     * tag_id is a String while type_id and cate_id are ints, so moving an id between them needs an
     * explicit conversion that this class does not provide.
     */
    private String tag_id;
    private int type_id;
    private int cate_id;
    private int ison;
    private String startpicurl;
    private int ispass;
    /**
     * Returned by its getter exactly as set; the class applies no transformation to it.
     */
    private String passkey;
    private String pano_dec;
    private String rollfont;
    private String shareico;
    private String sharetitle;
    private String sharecontent;
    private int ispcmusic;
    private int ismobilemusic;
    private String bgmusicurl;
    private String bgmusicname;
    private int snow;
    private int isstartscene;
    private int effecttype;
    /**
     * Timing and speed values are ints with no unit or bounds enforced here; zero and negative
     * numbers are kept as given.
     */
    private int autoswitchtime;
    private int autoturnspeed;
    private int isonsmallscene;
    private int isonautoturn;
    private int isonpcautoswitch;
    private int isonmobileturn;
    private int isongyro;
    private int isonsay;
    private String logo;
    private int isad;
    private int adstatus;
    private int isdelete;
    private int qdshow;
    private int isrecommend;
    private int ispicking;
    private int ischeckscene;
    private int isaddress;
    private String address;
    private int hideuser;
    /**
     * An int, not a date type; the class attaches no unit or meaning to it and never compares it
     * with any time.
     */
    private int limitdate;
    private int collectcount;
    private int sort;
    private int isds;
    private String logolink;
    private int isfollow;
    private int isloading;
    private int fk_userpano_load_id;
    private int templatetype;
    private int menustyle;
    private String templatestyle;
    private String topmenustyle;
    private int iscompass;
    private String pro;
    private String city;
    private String area;
    private String trade;
    private int isweather;
    private String panoview_url;
    private int showvr;
    private int showfx;
    private int showclear;
    private int showgyro;
    private int showbarrage;
    private int mapid;
    /**
     * Null until setLoadinfo is called; since nothing here creates a default LoadinfoBean, callers
     * must check for null before reading its fields.
     */
    private LoadinfoBean loadinfo;
    /**
     * A double, so binary floating-point rounding applies to any arithmetic on it: adding 0.1 and
     * 0.2 gives 0.30000000000000004, not 0.3.
     */
    private double redpackge_rate;
    private String whitedomain;
    private int showline;
    /**
     * Typed Object, as are user_avatar, bottom_ad_img, background_music and bottom_image_url: the
     * getter returns whatever was set, so a caller must check the runtime type before casting or
     * meet a ClassCastException.
     */
    private Object cdnurl;
    private String user_nickname;
    private Object user_avatar;
    private int project_id;
    private int type;
    private Object bottom_ad_img;
    /**
     * Boolean fields get is-prefixed getters, so under JavaBeans naming isIs_bottonmenu exposes a
     * property called is_bottonmenu.
     */
    private boolean is_bottonmenu;
    private int fk_sub_user_id;
    private boolean is_show_pano;
    /**
     * Unlike the is_ fields around it this one is an int, so its reader is getIs_walk_pano, not an
     * is-prefixed method, and it holds any int value.
     */
    private int is_walk_pano;
    private Object background_music;
    private boolean is_readpano_config;
    private boolean is_brarania_program;
    private Object bottom_image_url;

    /**
     * Every accessor pair below follows this shape: the getter returns the field and the setter
     * overwrites it, with no checks, copies or notification of other objects.
     */
    public int getPano_id() {
        return pano_id;
    }

    public void setPano_id(int pano_id) {
        this.pano_id = pano_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getFk_partner_id() {
        return fk_partner_id;
    }

    public void setFk_partner_id(int fk_partner_id) {
        this.fk_partner_id = fk_partner_id;
    }

    public int getIsrz() {
        return isrz;
    }

    public void setIsrz(int isrz) {
        this.isrz = isrz;
    }

    public String getPano_name() {
        return pano_name;
    }

    public void setPano_name(String pano_name) {
        this.pano_name = pano_name;
    }

    public String getIcon_src() {
        return icon_src;
    }

    public void setIcon_src(String icon_src) {
        this.icon_src = icon_src;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getSeecount() {
        return seecount;
    }

    public void setSeecount(int seecount) {
        this.seecount = seecount;
    }

    public int getIsonpraise() {
        return isonpraise;
    }

    public void setIsonpraise(int isonpraise) {
        this.isonpraise = isonpraise;
    }

    public int getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(int praisecount) {
        this.praisecount = praisecount;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public int getIson() {
        return ison;
    }

    public void setIson(int ison) {
        this.ison = ison;
    }

    public String getStartpicurl() {
        return startpicurl;
    }

    public void setStartpicurl(String startpicurl) {
        this.startpicurl = startpicurl;
    }

    public int getIspass() {
        return ispass;
    }

    public void setIspass(int ispass) {
        this.ispass = ispass;
    }

    public String getPasskey() {
        return passkey;
    }

    public void setPasskey(String passkey) {
        this.passkey = passkey;
    }

    public String getPano_dec() {
        return pano_dec;
    }

    public void setPano_dec(String pano_dec) {
        this.pano_dec = pano_dec;
    }

    public String getRollfont() {
        return rollfont;
    }

    public void setRollfont(String rollfont) {
        this.rollfont = rollfont;
    }

    public String getShareico() {
        return shareico;
    }

    public void setShareico(String shareico) {
        this.shareico = shareico;
    }

    public String getSharetitle() {
        return sharetitle;
    }

    public void setSharetitle(String sharetitle) {
        this.sharetitle = sharetitle;
    }

    public String getSharecontent() {
        return sharecontent;
    }

    public void setSharecontent(String sharecontent) {
        this.sharecontent = sharecontent;
    }

    public int getIspcmusic() {
        return ispcmusic;
    }

    public void setIspcmusic(int ispcmusic) {
        this.ispcmusic = ispcmusic;
    }

    public int getIsmobilemusic() {
        return ismobilemusic;
    }

    public void setIsmobilemusic(int ismobilemusic) {
        this.ismobilemusic = ismobilemusic;
    }

    public String getBgmusicurl() {
        return bgmusicurl;
    }

    public void setBgmusicurl(String bgmusicurl) {
        this.bgmusicurl = bgmusicurl;
    }

    public String getBgmusicname() {
        return bgmusicname;
    }

    public void setBgmusicname(String bgmusicname) {
        this.bgmusicname = bgmusicname;
    }

    public int getSnow() {
        return snow;
    }

    public void setSnow(int snow) {
        this.snow = snow;
    }

    public int getIsstartscene() {
        return isstartscene;
    }

    public void setIsstartscene(int isstartscene) {
        this.isstartscene = isstartscene;
    }

    public int getEffecttype() {
        return effecttype;
    }

    public void setEffecttype(int effecttype) {
        this.effecttype = effecttype;
    }

    public int getAutoswitchtime() {
        return autoswitchtime;
    }

    public void setAutoswitchtime(int autoswitchtime) {
        this.autoswitchtime = autoswitchtime;
    }

    public int getAutoturnspeed() {
        return autoturnspeed;
    }

    public void setAutoturnspeed(int autoturnspeed) {
        this.autoturnspeed = autoturnspeed;
    }

    public int getIsonsmallscene() {
        return isonsmallscene;
    }

    public void setIsonsmallscene(int isonsmallscene) {
        this.isonsmallscene = isonsmallscene;
    }

    public int getIsonautoturn() {
        return isonautoturn;
    }

    public void setIsonautoturn(int isonautoturn) {
        this.isonautoturn = isonautoturn;
    }

    public int getIsonpcautoswitch() {
        return isonpcautoswitch;
    }

    public void setIsonpcautoswitch(int isonpcautoswitch) {
        this.isonpcautoswitch = isonpcautoswitch;
    }

    public int getIsonmobileturn() {
        return isonmobileturn;
    }

    public void setIsonmobileturn(int isonmobileturn) {
        this.isonmobileturn = isonmobileturn;
    }

    public int getIsongyro() {
        return isongyro;
    }

    public void setIsongyro(int isongyro) {
        this.isongyro = isongyro;
    }

    public int getIsonsay() {
        return isonsay;
    }

    public void setIsonsay(int isonsay) {
        this.isonsay = isonsay;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getIsad() {
        return isad;
    }

    public void setIsad(int isad) {
        this.isad = isad;
    }

    /**
     * These three accessor pairs use fields declared further down; Java lets methods refer to
     * fields declared later in the class, so where the declarations sit has no effect on
     * behaviour.
     */
    public int getAdshownum() {
        return adshownum;
    }

    public void setAdshownum(int adshownum) {
        this.adshownum = adshownum;
    }

    public int getAdclicknum() {
        return adclicknum;
    }

    public void setAdclicknum(int adclicknum) {
        this.adclicknum = adclicknum;
    }

    /**
     * Returns a double, with the same rounding behaviour as redpackge_rate.
     */
    public double getAdincome() {
        return adincome;
    }

    public void setAdincome(double adincome) {
        this.adincome = adincome;
    }

    /**
     * Declared after the methods that use them but initialised like every other field, to 0 and
     * 0.0, when the instance is created.
     */
    private int adshownum;
    private int adclicknum;
    private double adincome;

    public int getAdstatus() {
        return adstatus;
    }

    public void setAdstatus(int adstatus) {
        this.adstatus = adstatus;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public int getQdshow() {
        return qdshow;
    }

    public void setQdshow(int qdshow) {
        this.qdshow = qdshow;
    }

    public int getIsrecommend() {
        return isrecommend;
    }

    public void setIsrecommend(int isrecommend) {
        this.isrecommend = isrecommend;
    }

    public int getIspicking() {
        return ispicking;
    }

    public void setIspicking(int ispicking) {
        this.ispicking = ispicking;
    }

    public int getIscheckscene() {
        return ischeckscene;
    }

    public void setIscheckscene(int ischeckscene) {
        this.ischeckscene = ischeckscene;
    }

    public int getIsaddress() {
        return isaddress;
    }

    public void setIsaddress(int isaddress) {
        this.isaddress = isaddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getHideuser() {
        return hideuser;
    }

    public void setHideuser(int hideuser) {
        this.hideuser = hideuser;
    }

    public int getCollectcount() {
        return collectcount;
    }

    public void setCollectcount(int collectcount) {
        this.collectcount = collectcount;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIsds() {
        return isds;
    }

    public void setIsds(int isds) {
        this.isds = isds;
    }

    public String getLogolink() {
        return logolink;
    }

    public void setLogolink(String logolink) {
        this.logolink = logolink;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public int getIsloading() {
        return isloading;
    }

    public void setIsloading(int isloading) {
        this.isloading = isloading;
    }

    public int getFk_userpano_load_id() {
        return fk_userpano_load_id;
    }

    public void setFk_userpano_load_id(int fk_userpano_load_id) {
        this.fk_userpano_load_id = fk_userpano_load_id;
    }

    public int getTemplatetype() {
        return templatetype;
    }

    public void setTemplatetype(int templatetype) {
        this.templatetype = templatetype;
    }

    public int getMenustyle() {
        return menustyle;
    }

    public void setMenustyle(int menustyle) {
        this.menustyle = menustyle;
    }

    public String getTemplatestyle() {
        return templatestyle;
    }

    public void setTemplatestyle(String templatestyle) {
        this.templatestyle = templatestyle;
    }

    public String getTopmenustyle() {
        return topmenustyle;
    }

    public void setTopmenustyle(String topmenustyle) {
        this.topmenustyle = topmenustyle;
    }

    public int getIscompass() {
        return iscompass;
    }

    public void setIscompass(int iscompass) {
        this.iscompass = iscompass;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public int getIsweather() {
        return isweather;
    }

    public void setIsweather(int isweather) {
        this.isweather = isweather;
    }

    public String getPanoview_url() {
        return panoview_url;
    }

    public void setPanoview_url(String panoview_url) {
        this.panoview_url = panoview_url;
    }

    /**
     * Placed here out of field order; the field itself is declared next to hideuser, so look
     * fields up by name rather than position.
     */
    public int getLimitdate() {
        return limitdate;
    }

    public void setLimitdate(int limitdate) {
        this.limitdate = limitdate;
    }

    public int getShowvr() {
        return showvr;
    }

    public void setShowvr(int showvr) {
        this.showvr = showvr;
    }

    public int getShowfx() {
        return showfx;
    }

    public void setShowfx(int showfx) {
        this.showfx = showfx;
    }

    public int getShowclear() {
        return showclear;
    }

    public void setShowclear(int showclear) {
        this.showclear = showclear;
    }

    public int getShowgyro() {
        return showgyro;
    }

    public void setShowgyro(int showgyro) {
        this.showgyro = showgyro;
    }

    public int getShowbarrage() {
        return showbarrage;
    }

    public void setShowbarrage(int showbarrage) {
        this.showbarrage = showbarrage;
    }

    public int getMapid() {
        return mapid;
    }

    public void setMapid(int mapid) {
        this.mapid = mapid;
    }

    /**
     * Returns the same LoadinfoBean object that was set, not a copy, so changes made through the
     * returned object are seen by this PanoInfo and by every other holder of that reference.
     */
    public LoadinfoBean getLoadinfo() {
        return loadinfo;
    }

    /**
     * Stores the given reference as is; passing null clears it, after which getLoadinfo returns
     * null.
     */
    public void setLoadinfo(LoadinfoBean loadinfo) {
        this.loadinfo = loadinfo;
    }

    public double getRedpackge_rate() {
        return redpackge_rate;
    }

    public void setRedpackge_rate(double redpackge_rate) {
        this.redpackge_rate = redpackge_rate;
    }

    public String getWhitedomain() {
        return whitedomain;
    }

    public void setWhitedomain(String whitedomain) {
        this.whitedomain = whitedomain;
    }

    public int getShowline() {
        return showline;
    }

    public void setShowline(int showline) {
        this.showline = showline;
    }

    public Object getCdnurl() {
        return cdnurl;
    }

    /**
     * Accepts any object, including a String, a Map or null; nothing narrows the type.
     */
    public void setCdnurl(Object cdnurl) {
        this.cdnurl = cdnurl;
    }


    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public Object getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(Object user_avatar) {
        this.user_avatar = user_avatar;
    }

    /**
     * type and type_id are separate fields with separate accessors; setting one leaves the other
     * unchanged.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * An int id with default 0, unrelated in this class to pano_id or any other id field.
     */
    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }


    public Object getBottom_ad_img() {
        return bottom_ad_img;
    }

    public void setBottom_ad_img(Object bottom_ad_img) {
        this.bottom_ad_img = bottom_ad_img;
    }

    public boolean isIs_bottonmenu() {
        return is_bottonmenu;
    }

    public void setIs_bottonmenu(boolean is_bottonmenu) {
        this.is_bottonmenu = is_bottonmenu;
    }

    public int getFk_sub_user_id() {
        return fk_sub_user_id;
    }

    public void setFk_sub_user_id(int fk_sub_user_id) {
        this.fk_sub_user_id = fk_sub_user_id;
    }

    /**
     * Returns false until set, so an unset flag reads the same as one explicitly set to false.
     */
    public boolean isIs_show_pano() {
        return is_show_pano;
    }

    public void setIs_show_pano(boolean is_show_pano) {
        this.is_show_pano = is_show_pano;
    }

    public int getIs_walk_pano() {
        return is_walk_pano;
    }

    public void setIs_walk_pano(int is_walk_pano) {
        this.is_walk_pano = is_walk_pano;
    }

    public boolean isIs_readpano_config() {
        return is_readpano_config;
    }

    public void setIs_readpano_config(boolean is_readpano_config) {
        this.is_readpano_config = is_readpano_config;
    }

    public boolean isIs_brarania_program() {
        return is_brarania_program;
    }

    public void setIs_brarania_program(boolean is_brarania_program) {
        this.is_brarania_program = is_brarania_program;
    }

    /**
     * Holds a value separate from the String fields bgmusicurl and bgmusicname; setting one never
     * updates the others.
     */
    public Object getBackground_music() {
        return background_music;
    }

    public void setBackground_music(Object background_music) {
        this.background_music = background_music;
    }

    public Object getBottom_image_url() {
        return bottom_image_url;
    }

    public void setBottom_image_url(Object bottom_image_url) {
        this.bottom_image_url = bottom_image_url;
    }

    /**
     * Static nested class, so it can be built with new PanoInfo.LoadinfoBean() without any
     * PanoInfo instance; it keeps no link back to the PanoInfo that holds it, and one instance may
     * be shared by several holders.
     */
    public static class LoadinfoBean {

        /**
         * pano_load_id is an int independent of PanoInfo's fk_userpano_load_id; nothing here keeps
         * the two in step.
         */
        private int pano_load_id;
        private String load_img;
        /**
         * load_img and pc_load_img are independent Strings; setting one never fills in the other,
         * so either may be null while the other is set.
         */
        private String pc_load_img;
        /**
         * Held as text with no format check.
         */
        private String background_color;
        /**
         * An int like the flags in PanoInfo: any value is stored, not only 0 or 1.
         */
        private int is_default;
        /**
         * A String, not a date; it is never parsed here.
         */
        private String createddt;
        /**
         * An int with no unit or lower bound enforced; 0 is both the default and a value a caller
         * may set deliberately.
         */
        private int showtime;

        public int getPano_load_id() {
            return pano_load_id;
        }

        public void setPano_load_id(int pano_load_id) {
            this.pano_load_id = pano_load_id;
        }

        public String getLoad_img() {
            return load_img;
        }

        public void setLoad_img(String load_img) {
            this.load_img = load_img;
        }

        public String getPc_load_img() {
            return pc_load_img;
        }

        public void setPc_load_img(String pc_load_img) {
            this.pc_load_img = pc_load_img;
        }

        public String getBackground_color() {
            return background_color;
        }

        public void setBackground_color(String background_color) {
            this.background_color = background_color;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public String getCreateddt() {
            return createddt;
        }

        public void setCreateddt(String createddt) {
            this.createddt = createddt;
        }

        public int getShowtime() {
            return showtime;
        }

        /**
         * Last setter of the nested bean; like the rest it overwrites the field and returns
         * nothing, so calls cannot be chained.
         */
        public void setShowtime(int showtime) {
            this.showtime = showtime;
        }
    }
}
