package com.brarania.app.event;

/**
 * 兑换礼品
 */

public class RedeemEvent {
}
