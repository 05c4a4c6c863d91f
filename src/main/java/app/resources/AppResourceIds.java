package app.resources;

// String resource ids.
public abstract class AppResourceIds {

    /**
     * Each value must match the app's resource table. The fields are not final, so they are read
     * at runtime and never inlined.
     */
    public static int string_7f1100cb = 2131820747;
    public static int string_7f1100cc = 2131820748;
    public static int string_7f1100cd = 2131820749;
    public static int string_7f1100ce = 2131820750;
    public static int string_7f1100cf = 2131820751;
    public static int string_7f1100e0 = 2131820768;
    public static int string_7f1100e2 = 2131820770;
    public static int string_7f1100e3 = 2131820771;
    public static int string_7f1100e4 = 2131820772;
    public static int string_7f1100e5 = 2131820773;
    public static int string_7f1100e9 = 2131820777;
    public static int string_7f1100eb = 2131820779;
    public static int string_7f1100ec = 2131820780;
    public static int string_7f1100ef = 2131820783;
    public static int string_7f1100f0 = 2131820784;
    public static int string_7f1100f1 = 2131820785;
    public static int string_7f1100f5 = 2131820789;
    public static int string_7f1100f6 = 2131820790;
    public static int string_7f1100f7 = 2131820791;
    public static int string_7f1100f8 = 2131820792;
    public static int string_7f1100fa = 2131820794;
    public static int string_7f1100fb = 2131820795;
    public static int string_7f1100fc = 2131820796;
    public static int string_7f11010b = 2131820811;
    public static int string_7f11010c = 2131820812;
    public static int string_7f1101fe = 2131821054;
    public static int string_7f110022 = 2131820578;
    public static int string_7f11002c = 2131820588;
    public static int string_7f11002d = 2131820589;
    public static int string_7f11002e = 2131820590;
    public static int string_7f110048 = 2131820616;
    public static int string_7f11005d = 2131820637;
    public static int string_7f1100a7 = 2131820711;
    public static int string_7f1100a8 = 2131820712;
    public static int string_7f1100a9 = 2131820713;
    public static int string_7f1100ac = 2131820716;
    public static int string_7f1100ba = 2131820730;
    public static int string_7f1100bb = 2131820731;
    public static int string_7f1100bc = 2131820732;
    public static int string_7f1100bd = 2131820733;
    public static int string_7f1100be = 2131820734;
    public static int string_7f1100bf = 2131820735;
    public static int string_7f1100c0 = 2131820736;
    public static int string_7f1100c1 = 2131820737;
    public static int string_7f1100c2 = 2131820738;
    public static int string_7f1100c3 = 2131820739;
    public static int string_7f1100c4 = 2131820740;
    public static int string_7f1100c5 = 2131820741;
    public static int string_7f1100c6 = 2131820742;
    public static int string_7f1100c7 = 2131820743;
    public static int string_7f1100c8 = 2131820744;
    public static int string_7f1100ca = 2131820746;
    public static int string_7f1102f4 = 2131821300;
    public static int string_7f1102f9 = 2131821305;
    public static int string_7f110309 = 2131821321;
    public static int string_7f11032b = 2131821355;
    public static int string_7f110337 = 2131821367;
    public static int string_7f110338 = 2131821368;
    public static int string_7f110339 = 2131821369;
    public static int string_7f110467 = 2131821671;
    public static int string_7f110200 = 2131821056;
    public static int string_7f110204 = 2131821060;
    public static int string_7f110205 = 2131821061;
    public static int string_7f110206 = 2131821062;
    public static int string_7f110207 = 2131821063;
    public static int string_7f110208 = 2131821064;
    public static int string_7f11020a = 2131821066;
    public static int string_7f11020b = 2131821067;
    public static int string_7f11020c = 2131821068;
    public static int string_7f11020d = 2131821069;
    public static int string_7f11020e = 2131821070;
    public static int string_7f11020f = 2131821071;
    public static int string_7f110210 = 2131821072;
    public static int string_7f110211 = 2131821073;
    public static int string_7f110212 = 2131821074;
    public static int string_7f110214 = 2131821076;
    public static int string_7f110216 = 2131821078;
    public static int string_7f11021a = 2131821082;
    public static int string_7f11021b = 2131821083;
    public static int string_7f11021c = 2131821084;
    public static int string_7f11021d = 2131821085;
    public static int string_7f110242 = 2131821122;
    public static int string_7f110245 = 2131821125;
    public static int string_7f110246 = 2131821126;
    public static int string_7f110247 = 2131821127;
    public static int string_7f110248 = 2131821128;
}
