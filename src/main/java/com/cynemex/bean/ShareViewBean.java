/*
 * Holds what a share action needs: a share link, a separate link for copying, an image, text, a
 * numeric share type and up to three nested payloads for product, shop and promotion posters. Each
 * field is set and read through plain accessors, and no method reads or changes another field. The
 * code that builds the object must therefore keep shareType in step with whichever payload it
 * fills. Copyname chooses between copying the text and copying the link.
 */
package com.cynemex.bean;

public class ShareViewBean {
    private String shareUrl; //分享地址
    private String copyUrl; //复制链接的地址
    private String shareImg; //分享的图片
    private String shareContent;  //分享的文字
    /**
     * Plain int with no validation, so any value outside 1–3 is stored as given, and a fresh bean
     * reads 0, which matches none of the listed types.
     */
    private int shareType; //1 分享商品海报 2 商户海报 3 推广海报
    /**
     * Public, unlike its siblings, so it can be written directly as well as through setShareGoods;
     * both routes assign the same field.
     */
    public ShareGoods shareGoods; //分享商品的数据
    private ShareShopBeans shareShopBeans; //分享商户的海报
    private ShareSpreadBeans shareSpreadBeans; //分享推广的背景图
    /**
     * Stored and returned unchanged by its accessors further down; nothing in this class derives
     * it from other fields.
     */
    private int sharelocalIamge;

    /**
     * The explicit 0 equals Java's default, so a new bean copies the share text unless
     * setCopyname(1) is called; other values are stored without checks.
     */
    private int Copyname=0; //0为复制分享内容 1为复制分享链接

    public ShareSpreadBeans getShareSpreadBeans() {
        return shareSpreadBeans;
    }

    public void setShareSpreadBeans(ShareSpreadBeans shareSpreadBeans) {
        this.shareSpreadBeans = shareSpreadBeans;
    }

    public ShareShopBeans getShareShopBeans() {
        return shareShopBeans;
    }

    public void setShareShopBeans(ShareShopBeans shareShopBeans) {
        this.shareShopBeans = shareShopBeans;
    }

    public ShareViewBean(){

    }

    public String getCopyUrl() {
        return copyUrl;
    }

    public void setCopyUrl(String copyUrl) {
        this.copyUrl = copyUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public ShareGoods getShareGoods() {
        return shareGoods;
    }

    public void setShareGoods(ShareGoods shareGoods) {
        this.shareGoods = shareGoods;
    }

    /**
     * Shop poster payload; text and image references are Strings while bgImgId is an int, and all
     * start null or 0 until set.
     */
    public static class ShareShopBeans{
        private String QRimg;//二维码
        private String titleName; //店铺名称
        private String headImg; //店铺头像
        private String typeContent; //店铺类型
        private String titleText; //另类的标题
        private int bgImgId;
        private String imageave;

        public String getTitleText() {
            return titleText;
        }

        public void setTitleText(String titleText) {
            this.titleText = titleText;
        }

        public String getQRimg() {
            return QRimg;
        }

        public void setQRimg(String QRimg) {
            this.QRimg = QRimg;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getTypeContent() {
            return typeContent;
        }

        public void setTypeContent(String typeContent) {
            this.typeContent = typeContent;
        }

        public int getBgImgId() {
            return bgImgId;
        }

        public void setBgImgId(int bgImgId) {
            this.bgImgId = bgImgId;
        }

        public String getImageave() {
            return imageave;
        }

        public void setImageave(String imageave) {
            this.imageave = imageave;
        }

    }

    public int getSharelocalIamge() {
        return sharelocalIamge;
    }

    public void setSharelocalIamge(int sharelocalIamge) {
        this.sharelocalIamge = sharelocalIamge;
    }


    /**
     * Carries only a QR image reference, so anything else the promotion poster shows has to come
     * from somewhere other than this class.
     */
    public static class ShareSpreadBeans{
        private String QRimg;//二维码

        public String getQRimg() {
            return QRimg;
        }

        public void setQRimg(String QRimg) {
            this.QRimg = QRimg;
        }
    }


    /**
     * Product poster payload with public fields, so callers may skip the accessors; originalPrice,
     * priceWhenUseCoupon, posterDTO and activityBean have no getters or setters and are reachable
     * only as fields.
     */
    public static class ShareGoods{
        public NewGoodDetialBean.DataBean.PosterDTOBean posterDTO;
        public String goodsSpuId; //商品id
        public String goodsSpuCode; //商品下最小规格
        public String goodsImg; //商品图片
        public String goodsContent; //商品标题
        /**
         * Prices are kept as Strings, so no parsing, rounding or currency handling happens in this
         * class.
         */
        public String goodsPrice; //商品价格
        public String originalPrice; //商品原价格
        public String goodsQR; //二维码
        public String priceWhenUseCoupon;
        public ActivityBean activityBean;

        public ShareGoods(){

        }

        /**
         * Fills the six core display fields in parameter order; goodsSpuCode, priceWhenUseCoupon,
         * posterDTO and activityBean stay null and must be assigned separately.
         */
        public ShareGoods(String goodsSpuId,String goodsImg,String goodsContent,String goodsPrice,String originalPrice,String goodsQR){
            this.goodsSpuId=goodsSpuId;
            this.goodsImg=goodsImg;
            this.goodsContent=goodsContent;
            this.goodsPrice=goodsPrice;
            this.originalPrice=originalPrice;
            this.goodsQR=goodsQR;
        }

        public String getGoodsSpuCode() {
            return goodsSpuCode;
        }

        public void setGoodsSpuCode(String goodsSpuCode) {
            this.goodsSpuCode = goodsSpuCode;
        }

        public String getGoodsSpuId() {
            return goodsSpuId;
        }

        public void setGoodsSpuId(String goodsSpuId) {
            this.goodsSpuId = goodsSpuId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getGoodsContent() {
            return goodsContent;
        }

        public void setGoodsContent(String goodsContent) {
            this.goodsContent = goodsContent;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getGoodsQR() {
            return goodsQR;
        }

        public void setGoodsQR(String goodsQR) {
            this.goodsQR = goodsQR;
        }
    }

    /**
     * Campaign state for a shared product; the two flags are independent, and the start and end
     * times are plain Strings that this class never parses or compares.
     */
    public static class ActivityBean{
       public boolean isActivity;
       public boolean isActivityStart;
        public String activityStart;
        public String activityEnd;

        public ActivityBean(){

        }

        /**
         * Assigns all four fields exactly as passed, so isActivityStart can be true while
         * isActivity is false; no consistency check is made.
         */
        public ActivityBean(boolean isActivity, boolean isActivityStart, String activityStart, String activityEnd) {
            this.isActivity = isActivity;
            this.isActivityStart = isActivityStart;
            this.activityStart = activityStart;
            this.activityEnd = activityEnd;
        }
    }

    public int getCopyname() {
        return Copyname;
    }

    /**
     * The field name is capitalised, so the assignment needs no this prefix; values other than 0
     * and 1 are stored as given.
     */
    public void setCopyname(int copyname) {
        Copyname = copyname;
    }
}
