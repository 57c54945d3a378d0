package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

/**
 * Answer of cash/apply: only result and msg are read.
 */
public class ApplyDto extends BaseDto<Object> {
}
