/*
 * Holds one image address, given at construction and read back through a getter.
 */
package cn.ralteno.route.bean;

public class PictureBean {

    //图片数量
    private int num;

    //图片地址
    private String imgUrl;

    public PictureBean(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
