/*
 * Holds one page of product comments inside BaseDto: the list of comments and a flag telling
 * whether another page exists. Every member is read-only and is set by reflection while parsing.
 * Each comment's toString lists all five of its fields.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.util.List;

/**
 * Answer of comment/product/list: one page of comments on a product.
 */
public class ProductCommentDto extends BaseDto<ProductCommentDto.ProductBean> {

    public static class ProductBean {
        private List<CommentProductListBean> commentProductList;
        /**
         * Defaults to false when the key is missing, which ends paging.
         */
        private boolean isHasNext;

        public List<CommentProductListBean> getCommentProductList() {
            return commentProductList;
        }

        public boolean isIsHasNext() {
            return isHasNext;
        }

        /** scr: picture paths joined by commas. */
        public static class CommentProductListBean {
            private String headerImg;
            private String nickname;
            private String createTime;
            private String content;
            /**
             * getScr returns the raw joined text. Split it on commas to get the paths, and check
             * for null first, because calling split on null throws.
             */
            private String scr;

            public String getHeaderImg() {
                return headerImg;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCreateTime() {
                // Kept as text exactly as received and never parsed into a date here.
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public String getScr() {
                return scr;
            }

            @Override
            public String toString() {
                return "CommentProductListBean{" +
                    "headerImg=" + headerImg +
                    ", nickname=" + nickname +
                    ", createTime=" + createTime +
                    ", content=" + content +
                    ", scr=" + scr +
                    '}';
            }
        }
    }
}
