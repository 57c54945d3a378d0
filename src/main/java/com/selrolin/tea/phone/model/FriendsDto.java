/*
 * Holds a page of users together with achievement figures. FriendsBean carries paging values, two
 * double totals and a list of UsersBean rows, each with its own overall and one-month achievement.
 * Values pass through setters and getters unchanged. Nothing here computes the totals from the
 * rows, so they agree only if the source sent matching numbers. Neither bean overrides toString.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.util.List;

public class FriendsDto extends BaseDto<FriendsDto.FriendsBean> {

    /**
     * Unset primitives read 0, 0.0 and false, and users reads null. At the getters, a field that
     * was never filled looks the same as one reported as zero.
     */
    public static class FriendsBean {
        private int allPages;
        /**
         * Amounts are doubles, so adding 0.1 and 0.2 gives 0.30000000000000004; round before
         * display or equality checks.
         */
        private double totalAchievementByOneMonth;
        private int count;
        private boolean isHasNext;
        private double totalAchievement;
        private List<UsersBean> users;

        public int getAllPages() {
            return allPages;
        }

        public void setAllPages(int allPages) {
            this.allPages = allPages;
        }

        public double getTotalAchievementByOneMonth() {
            return totalAchievementByOneMonth;
        }

        public void setTotalAchievementByOneMonth(double totalAchievementByOneMonth) {
            this.totalAchievementByOneMonth = totalAchievementByOneMonth;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isIsHasNext() {
            return isHasNext;
        }

        public void setIsHasNext(boolean isHasNext) {
            this.isHasNext = isHasNext;
        }

        public double getTotalAchievement() {
            return totalAchievement;
        }

        public void setTotalAchievement(double totalAchievement) {
            this.totalAchievement = totalAchievement;
        }

        /**
         * Returns the stored list itself, which is null if it was never set.
         */
        public List<UsersBean> getUsers() {
            return users;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        /**
         * One user row. isAgent keeps its is prefix, so its accessors are isIsAgent and
         * setIsAgent.
         */
        public static class UsersBean {
            private boolean isAgent;
            private double achievement;
            /**
             * mobile and userId are Strings, so leading zeros or a leading plus sign are kept
             * exactly as given.
             */
            private String mobile;
            private String nickname;
            private String userId;
            private double achievementByOneMonth;
            private String headerImg;

            public boolean isIsAgent() {
                return isAgent;
            }

            public void setIsAgent(boolean isAgent) {
                this.isAgent = isAgent;
            }

            public double getAchievement() {
                return achievement;
            }

            public void setAchievement(double achievement) {
                this.achievement = achievement;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public double getAchievementByOneMonth() {
                return achievementByOneMonth;
            }

            public void setAchievementByOneMonth(double achievementByOneMonth) {
                this.achievementByOneMonth = achievementByOneMonth;
            }

            public String getHeaderImg() {
                return headerImg;
            }

            public void setHeaderImg(String headerImg) {
                this.headerImg = headerImg;
            }
        }
    }
}
