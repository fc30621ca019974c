/*
 * Carries the distribution figures for one goods item: two integer counts, plus volume, price and
 * profit kept as text, read and written through plain getters and setters.
 */
package com.telleria.bean.channel;

public class ChanneldInfoBean {
    private int channel_endday;

    private int channel_join;

    /**
     * The three text fields start as empty strings, so their getters return "" rather than null
     * unless a setter is given null.
     */
    private String channel_volume = "";

    private String channel_price = "";

    private String channel_profit = "";
    
	public int getChannel_endday() {
		return channel_endday;
	}

	public int getChannel_join() {
		return channel_join;
	}

	public String getChannel_price() {
		return channel_price;
	}

	public String getChannel_profit() {
		return channel_profit;
	}

	public String getChannel_volume() {
		return channel_volume;
	}

	public void setChannel_endday(int channelEndday) {
		channel_endday = channelEndday;
	}

	public void setChannel_join(int channelJoin) {
		channel_join = channelJoin;
	}

	public void setChannel_price(String channelPrice) {
		channel_price = channelPrice;
	}

	public void setChannel_profit(String channelProfit) {
		channel_profit = channelProfit;
	}

	public void setChannel_volume(String channelVolume) {
		channel_volume = channelVolume;
	}
}
