/*
 * Carries a grade payload of three Strings behind BaseDto; UserStore copies its getData() result
 * into its grade holder.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

public class GradeDto extends BaseDto<GradeDto.GradeBean> {

    /**
     * All three fields stay null until set.
     */
    public static class GradeBean {
        private String grade;
        private String welfare;
        private String headerImg;

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getWelfare() {
            return welfare;
        }

        public void setWelfare(String welfare) {
            this.welfare = welfare;
        }

        public String getHeaderImg() {
            return headerImg;
        }

        public void setHeaderImg(String headerImg) {
            this.headerImg = headerImg;
        }
    }
}
