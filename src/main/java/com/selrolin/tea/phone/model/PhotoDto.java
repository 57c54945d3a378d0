package com.selrolin.tea.phone.model;

/**
 * A picture uploaded by the user: name and src as upload/image answered them, localSrc the file it
 * came from.
 */
public class PhotoDto {
    private String name;
    private String src;
    private String localSrc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getLocalSrc() {
        return localSrc;
    }

    public void setLocalSrc(String localSrc) {
        this.localSrc = localSrc;
    }
}
