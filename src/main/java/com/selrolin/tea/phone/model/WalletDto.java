/*
 * Carries the wallet answer's data, a single balance that can only be read through its getter.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

/**
 * Answer of my/wallet.
 */
public class WalletDto extends BaseDto<WalletDto.WalletBean> {

    public static class WalletBean {
        private double balance;

        public double getBalance() {
            return balance;
        }
    }
}
