/*
 * Holds one member row in a team ranking: profit as text, a logo, a name, and a state code that is
 * read only through isExistTeam.
 */
package com.telleria.bean.channel;

public class MemberListItem {
    private String return_profit;
    private String user_logo;
    private String user_name;
    private int user_state;
    
	public String getReturn_profit() {
		return return_profit;
	}
	public String getUser_logo() {
		return user_logo;
	}
	public String getUser_name() {
		return user_name;
	}
	public boolean isExistTeam(){
		// True only for state 1; 0, 2 or any other code gives false, and the raw code has no
		// getter.
		return user_state==1;
	}
	public void setReturn_profit(String returnProfit) {
		return_profit = returnProfit;
	}
	public void setUser_logo(String userLogo) {
		user_logo = userLogo;
	}
	public void setUser_name(String userName) {
		user_name = userName;
	}
	public void setUser_state(int userState) {
		user_state = userState;
	}
	
}
