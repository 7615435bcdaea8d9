/*
 * Checks how PaymentInfo, parsed by Gson from JSON that gives only an order ID and an amount,
 * fills its OrderInfo.
 */
package com.zenvaro.txmf;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.quicksdk.entity.OrderInfo;

import org.junit.Test;

public class PaymentInfoTest {
    @Test
    public void missingCountIsOneAndPriceIsTheWholeAmount() {
        OrderInfo order = new Gson().fromJson("{\"cpOrderID\":\"o2\",\"amount\":6.0}", PaymentInfo.class).toOrderInfo();
        assertEquals(1, order.getCount());
        assertEquals(6.0, order.getPrice(), 0);
        // The quantifier is filled in even though the JSON gives none.
        assertEquals("个", order.getQuantifier());
    }
}
