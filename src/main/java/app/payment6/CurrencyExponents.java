package app.payment6;

import j40.b0_2;
import j40.u_2;

import java.util.Map;

/**
 * Static lookup table keyed by currency code. Each value is a multiplier, not a digit count. For
 * example, EUR maps to 100, so 12.50 EUR is 1250 minor units. BHD maps to 1000, so 1.234 BHD is
 * 1234. JPY maps to 1, so amounts are already whole units.
 */
public abstract class CurrencyExponents {

	// Currency code to the number of minor units in one major unit.
	private static final Map currencyExponents;

	/**
	 * Every caller gets the same shared map instance. Looking up a code that is not listed returns
	 * null, so callers must handle currencies outside this table.
	 */
	public static final Map getCurrencyExponents() {
		return currencyExponents;
	}

	static {
		// Filled once when the class loads, before first use. Each entry is a code paired with its
		// minor-unit factor. Codes are listed alphabetically, and no code appears twice. When
		// adding an entry, its value must be a power of ten that matches the currency's minor
		// units, or converted amounts will be scaled wrongly.
		currencyExponents = k40.t0_2.m(new u_2[]{b0_2.a("AED", 100), b0_2.a("AFN", 100), b0_2.a("ALL", 100), b0_2.a("AMD", 100), b0_2.a("ANG", 100), b0_2.a("AOA", 100), b0_2.a("ARS", 100), b0_2.a("AUD", 100), b0_2.a("AWG", 100), b0_2.a("AZN", 100), b0_2.a("BAM", 100), b0_2.a("BBD", 100), b0_2.a("BCH", 100000000), b0_2.a("BDT", 100), b0_2.a("BGN", 100), b0_2.a("BHD", 1000), b0_2.a("BIF", 1), b0_2.a("BMD", 100), b0_2.a("BND", 100), b0_2.a("BOB", 100), b0_2.a("BRL", 100), b0_2.a("BSD", 100), b0_2.a("BTC", 100000000), b0_2.a("BTN", 100), b0_2.a("BWP", 100), b0_2.a("BYN", 100), b0_2.a("BYR", 1), b0_2.a("BZD", 100), b0_2.a("CAD", 100), b0_2.a("CDF", 100), b0_2.a("CHF", 100), b0_2.a("CLF", 10000), b0_2.a("CLP", 1), b0_2.a("CNH", 100), b0_2.a("CNY", 100), b0_2.a("COP", 100), b0_2.a("CRC", 100), b0_2.a("CUC", 100), b0_2.a("CUP", 100), b0_2.a("CVE", 100), b0_2.a("CZK", 100), b0_2.a("DJF", 1), b0_2.a("DKK", 100), b0_2.a("DOP", 100), b0_2.a("DZD", 100), b0_2.a("EEK", 100), b0_2.a("EGP", 100), b0_2.a("ERN", 100), b0_2.a("ETB", 100), b0_2.a("EUR", 100), b0_2.a("FJD", 100), b0_2.a("FKP", 100), b0_2.a("GBP", 100), b0_2.a("GBX", 1), b0_2.a("GEL", 100), b0_2.a("GGP", 100), b0_2.a("GHC", 100), b0_2.a("GHS", 100), b0_2.a("GIP", 100), b0_2.a("GMD", 100), b0_2.a("GNF", 1), b0_2.a("GTQ", 100), b0_2.a("GYD", 100), b0_2.a("HKD", 100), b0_2.a("HNL", 100), b0_2.a("HRK", 100), b0_2.a("HTG", 100), b0_2.a("HUF", 1), b0_2.a("IDR", 100), b0_2.a("ILS", 100), b0_2.a("IMP", 100), b0_2.a("INR", 100), b0_2.a("IQD", 1000), b0_2.a("IRR", 100), b0_2.a("ISK", 1), b0_2.a("JEP", 100), b0_2.a("JMD", 100), b0_2.a("JOD", 1000), b0_2.a("JPY", 1), b0_2.a("KES", 100), b0_2.a("KGS", 100), b0_2.a("KHR", 100), b0_2.a("KMF", 1), b0_2.a("KPW", 100), b0_2.a("KRW", 1), b0_2.a("KWD", 1000), b0_2.a("KYD", 100), b0_2.a("KZT", 100), b0_2.a("LAK", 100), b0_2.a("LBP", 100), b0_2.a("LKR", 100), b0_2.a("LRD", 100), b0_2.a("LSL", 100), b0_2.a("LTL", 100), b0_2.a("LVL", 100), b0_2.a("LYD", 1000), b0_2.a("MAD", 100), b0_2.a("MDL", 100), b0_2.a("MKD", 100), b0_2.a("MMK", 100), b0_2.a("MNT", 100), b0_2.a("MOP", 100), b0_2.a("MTL", 100), b0_2.a("MUR", 100), b0_2.a("MVR", 100), b0_2.a("MWK", 100), b0_2.a("MXN", 100), b0_2.a("MYR", 100), b0_2.a("MZN", 100), b0_2.a("NAD", 100), b0_2.a("NGN", 100), b0_2.a("NIO", 100), b0_2.a("NOK", 100), b0_2.a("NPR", 100), b0_2.a("NZD", 100), b0_2.a("OMR", 1000), b0_2.a("PAB", 100), b0_2.a("PEN", 100), b0_2.a("PGK", 100), b0_2.a("PHP", 100), b0_2.a("PKR", 100), b0_2.a("PLN", 100), b0_2.a("PYG", 1), b0_2.a("QAR", 100), b0_2.a("RON", 100), b0_2.a("RSD", 100), b0_2.a("RUB", 100), b0_2.a("RWF", 1), b0_2.a("SAR", 100), b0_2.a("SBD", 100), b0_2.a("SCR", 100), b0_2.a("SDG", 100), b0_2.a("SEK", 100), b0_2.a("SGD", 100), b0_2.a("SHP", 100), b0_2.a("SKK", 100), b0_2.a("SLL", 100), b0_2.a("SOS", 100), b0_2.a("SRD", 100), b0_2.a("SSP", 100), b0_2.a("STD", 100), b0_2.a("SVC", 100), b0_2.a("SYP", 100), b0_2.a("SZL", 100), b0_2.a("THB", 100), b0_2.a("TJS", 100), b0_2.a("TMM", 100), b0_2.a("TMT", 100), b0_2.a("TND", 1000), b0_2.a("TOP", 100), b0_2.a("TRY", 100), b0_2.a("TTD", 100), b0_2.a("TWD", 100), b0_2.a("TZS", 100), b0_2.a("UAH", 100), b0_2.a("UGX", 1), b0_2.a("USD", 100), b0_2.a("UYU", 100), b0_2.a("UZS", 100), b0_2.a("VEF", 100), b0_2.a("VES", 100), b0_2.a("VND", 1), b0_2.a("VUV", 1), b0_2.a("WST", 100), b0_2.a("XAF", 1), b0_2.a("XAG", 1), b0_2.a("XAU", 1), b0_2.a("XBA", 1), b0_2.a("XBB", 1), b0_2.a("XBC", 1), b0_2.a("XBD", 1), b0_2.a("XCD", 100), b0_2.a("XDR", 1), b0_2.a("XFU", 100), b0_2.a("XOF", 1), b0_2.a("XPD", 1), b0_2.a("XPF", 1), b0_2.a("XPT", 1), b0_2.a("XTS", 1), b0_2.a("YEN", 100), b0_2.a("YER", 100), b0_2.a("ZAR", 100), b0_2.a("ZMK", 100), b0_2.a("ZMW", 100), b0_2.a("ZWD", 100), b0_2.a("ZWL", 100), b0_2.a("ZWN", 100), b0_2.a("ZWR", 100)});
	}
}
