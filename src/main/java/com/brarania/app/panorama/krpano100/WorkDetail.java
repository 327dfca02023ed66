/*
 * Holds the details of one work in three sections, base, ads and sets, each a nested holder with
 * getters and setters and no other logic. Nothing here parses, validates or defaults values: int
 * fields read 0 and reference fields read null until they are set. The sets section carries its
 * own ads section of a separate nested type whose fields mirror the top-level AdsBean, but the two
 * types cannot be assigned to each other.
 */
package com.brarania.app.panorama.krpano100;

public class WorkDetail
{

    /**
     * Any of the three sections is null until set, so callers must check before reading nested
     * fields.
     */
    private BaseBean base;
    private AdsBean ads;
    private SetsBean sets;

    /**
     * Returns the stored reference itself, so changes made through it show up in this WorkDetail.
     */
    public BaseBean getBase() {
        return base;
    }

    public void setBase(BaseBean base) {
        this.base = base;
    }

    public AdsBean getAds() {
        return ads;
    }

    public void setAds(AdsBean ads) {
        this.ads = ads;
    }

    public SetsBean getSets() {
        return sets;
    }

    public void setSets(SetsBean sets) {
        this.sets = sets;
    }

    /**
     * Descriptive and status fields of the work. Times are kept as strings and flags and codes as
     * ints, with no conversion or range check in this class.
     */
    public static class BaseBean {

        private int uid;
        private String name;
        private String thumb_path;
        private int industry;
        private String brief;
        private int cate;
        private int region;
        /**
         * Stored as an int rather than a boolean, and this class gives particular values no
         * meaning; the same holds for the other int flags and status fields here.
         */
        private int is_public;
        private int dir_id;
        private int total_browse;
        private int total_praise;
        /**
         * update_time, create_time and delete_time are unparsed strings, so comparing or ordering
         * them depends on the format of whatever sets them.
         */
        private String update_time;
        private String create_time;
        private int sort_order;
        private int recommend;
        private int status;
        private String delete_time;
        private int audit_type;
        /**
         * region_code is a String while region is an int; they are separate fields and neither is
         * derived from the other.
         */
        private String region_code;
        private String detail_address;
        private String customer_name;
        private String customer_phone;
        private int is_pay_work;
        private int pay_status;
        private String uuid;
        private int expire_status;

        /**
         * Accessor names keep the snake_case of their fields, as getThumb_path does for
         * thumb_path, so renaming a field means renaming its getter and setter to match.
         */
        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumb_path() {
            return thumb_path;
        }

        public void setThumb_path(String thumb_path) {
            this.thumb_path = thumb_path;
        }

        public int getIndustry() {
            return industry;
        }

        public void setIndustry(int industry) {
            this.industry = industry;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public int getCate() {
            return cate;
        }

        public void setCate(int cate) {
            this.cate = cate;
        }

        public int getRegion() {
            return region;
        }

        public void setRegion(int region) {
            this.region = region;
        }

        public int getIs_public() {
            return is_public;
        }

        public void setIs_public(int is_public) {
            this.is_public = is_public;
        }

        public int getDir_id() {
            return dir_id;
        }

        public void setDir_id(int dir_id) {
            this.dir_id = dir_id;
        }

        public int getTotal_browse() {
            return total_browse;
        }

        public void setTotal_browse(int total_browse) {
            this.total_browse = total_browse;
        }

        public int getTotal_praise() {
            return total_praise;
        }

        public void setTotal_praise(int total_praise) {
            this.total_praise = total_praise;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getSort_order() {
            return sort_order;
        }

        public void setSort_order(int sort_order) {
            this.sort_order = sort_order;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDelete_time() {
            return delete_time;
        }

        public void setDelete_time(String delete_time) {
            this.delete_time = delete_time;
        }

        public int getAudit_type() {
            return audit_type;
        }

        public void setAudit_type(int audit_type) {
            this.audit_type = audit_type;
        }

        public String getRegion_code() {
            return region_code;
        }

        public void setRegion_code(String region_code) {
            this.region_code = region_code;
        }

        public String getDetail_address() {
            return detail_address;
        }

        public void setDetail_address(String detail_address) {
            this.detail_address = detail_address;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getCustomer_phone() {
            return customer_phone;
        }

        public void setCustomer_phone(String customer_phone) {
            this.customer_phone = customer_phone;
        }

        public int getIs_pay_work() {
            return is_pay_work;
        }

        public void setIs_pay_work(int is_pay_work) {
            this.is_pay_work = is_pay_work;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Like every getter here, this returns the field as stored, 0 if it was never set.
         */
        public int getExpire_status() {
            return expire_status;
        }

        public void setExpire_status(int expire_status) {
            this.expire_status = expire_status;
        }
    }

    /**
     * Media and branding settings of the work. The String fields hold values as given, and the
     * edit_ int fields sit beside them with no link enforced here.
     */
    public static class AdsBean {

        /**
         * cover and fix_logo are nested objects that stay null unless set, unlike the flat String
         * and int fields around them.
         */
        private CoverBean cover;
        private String logo;
        private String author;
        private FixLogoBean fix_logo;
        private String bgm;
        private String bgv;
        private String top_ad;
        /**
         * The four edit_ fields are plain ints like the flags in BaseBean; no code here ties each
         * one to the field it is named after.
         */
        private int edit_bgm;
        private int edit_logo_fix;
        private int edit_cover;
        private int edit_top_ad;

        public CoverBean getCover() {
            return cover;
        }

        public void setCover(CoverBean cover) {
            this.cover = cover;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public FixLogoBean getFix_logo() {
            return fix_logo;
        }

        public void setFix_logo(FixLogoBean fix_logo) {
            this.fix_logo = fix_logo;
        }

        public String getBgm() {
            return bgm;
        }

        public void setBgm(String bgm) {
            this.bgm = bgm;
        }

        public String getBgv() {
            return bgv;
        }

        public void setBgv(String bgv) {
            this.bgv = bgv;
        }

        public String getTop_ad() {
            return top_ad;
        }

        public void setTop_ad(String top_ad) {
            this.top_ad = top_ad;
        }

        public int getEdit_bgm() {
            return edit_bgm;
        }

        public void setEdit_bgm(int edit_bgm) {
            this.edit_bgm = edit_bgm;
        }

        public int getEdit_logo_fix() {
            return edit_logo_fix;
        }

        public void setEdit_logo_fix(int edit_logo_fix) {
            this.edit_logo_fix = edit_logo_fix;
        }

        public int getEdit_cover() {
            return edit_cover;
        }

        public void setEdit_cover(int edit_cover) {
            this.edit_cover = edit_cover;
        }

        public int getEdit_top_ad() {
            return edit_top_ad;
        }

        public void setEdit_top_ad(int edit_top_ad) {
            this.edit_top_ad = edit_top_ad;
        }

        /**
         * Pair of String values, pc and mob, each read and written independently.
         */
        public static class CoverBean {

            private String pc;
            private String mob;

            public String getPc() {
                return pc;
            }

            public void setPc(String pc) {
                this.pc = pc;
            }

            public String getMob() {
                return mob;
            }

            public void setMob(String mob) {
                this.mob = mob;
            }
        }

        /**
         * Pair of String values, land and sky, stored as given.
         */
        public static class FixLogoBean {

            private String land;
            private String sky;

            public String getLand() {
                return land;
            }

            public void setLand(String land) {
                this.land = land;
            }

            public String getSky() {
                return sky;
            }

            public void setSky(String sky) {
                this.sky = sky;
            }
        }
    }

    /**
     * Viewing options for the work: two int ids, an optional view_passwd, a nested ads section and
     * a set of int hide fields.
     */
    public static class SetsBean {

        private int id;
        private int wid;
        /**
         * Held as a plain String and returned unchanged by its getter.
         */
        private String view_passwd;
        /**
         * Typed as SetsBean.AdsBean, not WorkDetail.AdsBean: inside SetsBean the nested name
         * shadows the outer one, so AdsBean written here means the inner type.
         */
        private AdsBean ads;
        /**
         * Each hide field is an int that this class does not interpret; there are eleven, from
         * hidechoose to hidefullscreen.
         */
        private int hidechoose;
        private int hidelogo;
        private int hideuser;
        private int hideshare;
        private int hidevr;
        private int hidepraise;
        private int hidebrowse;
        private int hidecomment;
        private int hidebgm;
        private int hidebgv;
        private int hidefullscreen;
        /**
         * The only String among the display settings; null unless set.
         */
        private String groupicon;

        /**
         * id and wid are separate ints; nothing here checks that either matches any other id in
         * the object.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getWid() {
            return wid;
        }

        public void setWid(int wid) {
            this.wid = wid;
        }

        public String getView_passwd() {
            return view_passwd;
        }

        public void setView_passwd(String view_passwd) {
            this.view_passwd = view_passwd;
        }

        /**
         * Returns the inner AdsBean type; copying values from WorkDetail.getAds() into it has to
         * be done field by field, since the two types are unrelated.
         */
        public AdsBean getAds() {
            return ads;
        }

        public void setAds(AdsBean ads) {
            this.ads = ads;
        }

        public int getHidechoose() {
            return hidechoose;
        }

        public void setHidechoose(int hidechoose) {
            this.hidechoose = hidechoose;
        }

        public int getHidelogo() {
            return hidelogo;
        }

        public void setHidelogo(int hidelogo) {
            this.hidelogo = hidelogo;
        }

        public int getHideuser() {
            return hideuser;
        }

        public void setHideuser(int hideuser) {
            this.hideuser = hideuser;
        }

        public int getHideshare() {
            return hideshare;
        }

        public void setHideshare(int hideshare) {
            this.hideshare = hideshare;
        }

        public int getHidevr() {
            return hidevr;
        }

        public void setHidevr(int hidevr) {
            this.hidevr = hidevr;
        }

        public int getHidepraise() {
            return hidepraise;
        }

        public void setHidepraise(int hidepraise) {
            this.hidepraise = hidepraise;
        }

        public int getHidebrowse() {
            return hidebrowse;
        }

        public void setHidebrowse(int hidebrowse) {
            this.hidebrowse = hidebrowse;
        }

        public int getHidecomment() {
            return hidecomment;
        }

        public void setHidecomment(int hidecomment) {
            this.hidecomment = hidecomment;
        }

        public int getHidebgm() {
            return hidebgm;
        }

        public void setHidebgm(int hidebgm) {
            this.hidebgm = hidebgm;
        }

        public int getHidebgv() {
            return hidebgv;
        }

        public void setHidebgv(int hidebgv) {
            this.hidebgv = hidebgv;
        }

        public int getHidefullscreen() {
            return hidefullscreen;
        }

        public void setHidefullscreen(int hidefullscreen) {
            this.hidefullscreen = hidefullscreen;
        }

        public String getGroupicon() {
            return groupicon;
        }

        public void setGroupicon(String groupicon) {
            this.groupicon = groupicon;
        }

        /**
         * Same fields and accessors as WorkDetail.AdsBean but a distinct class, so a change to one
         * is not reflected in the other and both must be edited together to stay aligned.
         */
        public static class AdsBean {

            private CoverBean cover;
            private String logo;
            private String author;
            private FixLogoBean fix_logo;
            private String bgm;
            private String bgv;
            private String top_ad;
            private int edit_bgm;
            private int edit_logo_fix;
            private int edit_cover;
            private int edit_top_ad;

            public CoverBean getCover() {
                return cover;
            }

            public void setCover(CoverBean cover) {
                this.cover = cover;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public FixLogoBean getFix_logo() {
                return fix_logo;
            }

            public void setFix_logo(FixLogoBean fix_logo) {
                this.fix_logo = fix_logo;
            }

            public String getBgm() {
                return bgm;
            }

            public void setBgm(String bgm) {
                this.bgm = bgm;
            }

            public String getBgv() {
                return bgv;
            }

            public void setBgv(String bgv) {
                this.bgv = bgv;
            }

            public String getTop_ad() {
                return top_ad;
            }

            public void setTop_ad(String top_ad) {
                this.top_ad = top_ad;
            }

            public int getEdit_bgm() {
                return edit_bgm;
            }

            public void setEdit_bgm(int edit_bgm) {
                this.edit_bgm = edit_bgm;
            }

            public int getEdit_logo_fix() {
                return edit_logo_fix;
            }

            public void setEdit_logo_fix(int edit_logo_fix) {
                this.edit_logo_fix = edit_logo_fix;
            }

            public int getEdit_cover() {
                return edit_cover;
            }

            public void setEdit_cover(int edit_cover) {
                this.edit_cover = edit_cover;
            }

            public int getEdit_top_ad() {
                return edit_top_ad;
            }

            public void setEdit_top_ad(int edit_top_ad) {
                this.edit_top_ad = edit_top_ad;
            }

            /**
             * A separate copy of the outer CoverBean; inside this AdsBean the name CoverBean
             * refers to this class.
             */
            public static class CoverBean {

                private String pc;
                private String mob;

                public String getPc() {
                    return pc;
                }

                public void setPc(String pc) {
                    this.pc = pc;
                }

                public String getMob() {
                    return mob;
                }

                public void setMob(String mob) {
                    this.mob = mob;
                }
            }

            /**
             * A separate copy of the outer FixLogoBean; the name resolves to this class in the
             * same way within this AdsBean.
             */
            public static class FixLogoBean {

                private String land;
                private String sky;

                public String getLand() {
                    return land;
                }

                public void setLand(String land) {
                    this.land = land;
                }

                public String getSky() {
                    return sky;
                }

                /**
                 * Stores the reference as given, with no check for null or empty input, as do all
                 * the setters in this file.
                 */
                public void setSky(String sky) {
                    this.sky = sky;
                }
            }
        }
    }
}
