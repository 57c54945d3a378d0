package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

/**
 * Answer of my/queryAgentApply: the state of the agent application.
 */
public class AgencyDto extends BaseDto<AgencyDto.AgencyBean> {

    public static class AgencyBean {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
