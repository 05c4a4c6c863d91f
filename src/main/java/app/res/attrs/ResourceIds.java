/*
 * Holds shared static data and no behaviour: int fields holding small positions from 0 to 74, and
 * int arrays of large IDs. In every array the entries rise strictly and none repeats within that
 * array. The code itself does not tie a position field to an array, so whoever reads a position
 * must pick the array it belongs to. No field is final, so any code can reassign a field or
 * overwrite an array element, and every later reader in the process sees the change. The class is
 * abstract and has no methods, so its members are reached statically.
 */
package app.res.attrs;

// Styleable attribute arrays and the attribute indices within them.
public abstract class ResourceIds {
    /**
     * A position means nothing without its array, because the same number picks different IDs in
     * different arrays: 10 gives 2130903691 from styleableG but 2130903165 from styleableI.
     * Several fields also share a value, as attrA3 and attrA5 both hold 4, so equal values say
     * nothing about which array they serve.
     */
    public static int attrA = 10;
    public static int attrA0 = 17;
    public static int attrA1 = 13;
    public static int attrA3 = 4;
    public static int attrA4 = 0;
    public static int attrA5 = 4;
    public static int attrA6 = 11;
    /**
     * attrA7 to attrZ7 count 33 to 58 in letter order. They continue the lowercase run that ends
     * at attrz7 with 32. Value 33 is in range only for styleablem5 (38 entries), styleableW5 (41),
     * styleablej0 (42) and styleableS6 (75). Any shorter array throws
     * ArrayIndexOutOfBoundsException when given this value.
     */
    public static int attrA7 = 33;
    public static int attrB = 11;
    public static int attrB0 = 18;
    public static int attrB1 = 14;
    public static int attrB3 = 5;
    public static int attrB4 = 1;
    public static int attrB5 = 5;
    public static int attrB6 = 12;
    public static int attrB7 = 34;
    public static int attrC = 12;
    public static int attrC0 = 19;
    public static int attrC1 = 15;
    public static int attrC2 = 0;
    public static int attrC4 = 2;
    public static int attrC5 = 6;
    public static int attrC6 = 13;
    public static int attrC7 = 35;
    public static int attrD = 13;
    public static int attrD0 = 20;
    public static int attrD1 = 16;
    public static int attrD2 = 1;
    /**
     * Zero is in range for every array here, down to the seven one-entry arrays, so the many
     * fields holding 0 all read an array's first entry.
     */
    public static int attrD3 = 0;
    public static int attrD4 = 3;
    public static int attrD5 = 7;
    public static int attrD6 = 14;
    public static int attrD7 = 36;
    public static int attrE = 14;
    public static int attrE0 = 21;
    public static int attrE1 = 17;
    public static int attrE2 = 2;
    public static int attrE3 = 2;
    public static int attrE4 = 4;
    public static int attrE5 = 8;
    public static int attrE6 = 15;
    public static int attrE7 = 37;
    public static int attrF = 15;
    public static int attrF0 = 22;
    public static int attrF1 = 18;
    public static int attrF2 = 3;
    public static int attrF3 = 4;
    public static int attrF5 = 9;
    public static int attrF6 = 16;
    /**
     * 38 is one past the last slot of styleablem5, whose slots run 0 to 37. Only styleableW5,
     * styleablej0 and styleableS6 can take it.
     */
    public static int attrF7 = 38;
    public static int attrG0 = 23;
    public static int attrG1 = 19;
    public static int attrG2 = 4;
    public static int attrG3 = 7;
    public static int attrG4 = 0;
    public static int attrG6 = 17;
    public static int attrG7 = 39;
    public static int attrH0 = 24;
    public static int attrH1 = 20;
    public static int attrH4 = 1;
    public static int attrH5 = 0;
    public static int attrH6 = 18;
    public static int attrH7 = 40;
    public static int attrI0 = 25;
    public static int attrI1 = 21;
    public static int attrI3 = 1;
    public static int attrI5 = 1;
    public static int attrI6 = 19;
    public static int attrI7 = 41;
    /**
     * attrJ to attrZ count 0 to 16 in letter order. Their top value, 16, needs an array of at
     * least 17 entries, such as styleableG, styleablec2 or styleablet5 (17 each); styleableq, with
     * 16, is one short.
     */
    public static int attrJ = 0;
    public static int attrJ0 = 26;
    public static int attrJ1 = 22;
    public static int attrJ2 = 0;
    public static int attrJ3 = 2;
    public static int attrJ4 = 0;
    public static int attrJ5 = 2;
    public static int attrJ6 = 20;
    /**
     * 42 equals the length of styleablej0 and exceeds styleableW5's 41. From this value up,
     * styleableS6 is the only array here long enough to index.
     */
    public static int attrJ7 = 42;
    public static int attrK = 1;
    public static int attrK0 = 27;
    public static int attrK1 = 23;
    public static int attrK2 = 1;
    public static int attrK3 = 3;
    public static int attrK4 = 1;
    public static int attrK5 = 3;
    public static int attrK6 = 21;
    public static int attrK7 = 43;
    public static int attrL = 2;
    public static int attrL0 = 28;
    public static int attrL1 = 24;
    public static int attrL2 = 2;
    public static int attrL3 = 4;
    public static int attrL5 = 4;
    public static int attrL6 = 22;
    public static int attrL7 = 44;
    public static int attrM = 3;
    public static int attrM0 = 29;
    public static int attrM1 = 25;
    public static int attrM2 = 3;
    public static int attrM3 = 5;
    public static int attrM4 = 0;
    public static int attrM5 = 5;
    public static int attrM6 = 23;
    public static int attrM7 = 45;
    public static int attrN = 4;
    public static int attrN0 = 30;
    public static int attrN1 = 26;
    public static int attrN2 = 4;
    public static int attrN3 = 7;
    public static int attrN4 = 1;
    public static int attrN5 = 6;
    public static int attrN6 = 24;
    public static int attrN7 = 46;
    public static int attrO = 5;
    public static int attrO0 = 31;
    public static int attrO1 = 27;
    public static int attrO3 = 8;
    public static int attrO5 = 9;
    public static int attrO6 = 25;
    public static int attrO7 = 47;
    public static int attrP = 6;
    public static int attrP0 = 32;
    public static int attrP1 = 28;
    public static int attrP3 = 9;
    public static int attrP5 = 10;
    public static int attrP6 = 26;
    public static int attrP7 = 48;
    public static int attrQ = 7;
    public static int attrQ0 = 33;
    public static int attrQ1 = 29;
    public static int attrQ2 = 0;
    public static int attrQ3 = 10;
    public static int attrQ4 = 0;
    public static int attrQ7 = 49;
    public static int attrR = 8;
    public static int attrR0 = 34;
    public static int attrR1 = 30;
    public static int attrR2 = 1;
    public static int attrR4 = 1;
    public static int attrR5 = 2;
    public static int attrR6 = 0;
    public static int attrR7 = 50;
    public static int attrS = 9;
    public static int attrS0 = 35;
    public static int attrS1 = 31;
    public static int attrS2 = 2;
    public static int attrS3 = 0;
    public static int attrS4 = 2;
    public static int attrS5 = 3;
    public static int attrS7 = 51;
    public static int attrT = 10;
    public static int attrT0 = 36;
    public static int attrT1 = 32;
    public static int attrT2 = 3;
    public static int attrT3 = 1;
    public static int attrT4 = 3;
    public static int attrT5 = 4;
    public static int attrT6 = 0;
    public static int attrT7 = 52;
    public static int attrU = 11;
    public static int attrU0 = 37;
    public static int attrU2 = 4;
    public static int attrU3 = 2;
    public static int attrU4 = 4;
    public static int attrU5 = 5;
    public static int attrU6 = 1;
    public static int attrU7 = 53;
    public static int attrV = 12;
    public static int attrV0 = 39;
    public static int attrV1 = 0;
    public static int attrV2 = 5;
    public static int attrV3 = 3;
    public static int attrV5 = 6;
    public static int attrV6 = 2;
    public static int attrV7 = 54;
    public static int attrW = 13;
    public static int attrW0 = 40;
    public static int attrW1 = 1;
    public static int attrW2 = 6;
    public static int attrW3 = 4;
    public static int attrW4 = 0;
    public static int attrW6 = 3;
    public static int attrW7 = 55;
    public static int attrX = 14;
    public static int attrX0 = 41;
    public static int attrX3 = 5;
    public static int attrX4 = 1;
    public static int attrX6 = 4;
    public static int attrX7 = 56;
    public static int attrY = 15;
    public static int attrY2 = 0;
    public static int attrY3 = 6;
    public static int attrY4 = 2;
    public static int attrY6 = 5;
    public static int attrY7 = 57;
    public static int attrZ = 16;
    public static int attrZ2 = 1;
    public static int attrZ3 = 7;
    public static int attrZ5 = 0;
    public static int attrZ6 = 6;
    public static int attrZ7 = 58;
    public static int attra0 = 17;
    public static int attra1 = 0;
    public static int attra2 = 0;
    public static int attra3 = 2;
    public static int attra4 = 8;
    public static int attra5 = 0;
    public static int attra6 = 1;
    /**
     * The lowercase run of these fields rises by one per letter, from 7 at attra7 to 32 at attrz7.
     * Read against styleableS6, position 7 is the first slot after its seven smaller IDs and
     * yields 2130903180.
     */
    public static int attra7 = 7;
    /**
     * The names switch here to the 8 suffix, but the count goes on from the 7 run: attra8 to
     * attrd8 take 59 to 62, and attre8 to attrn8 take 65 to 74.
     */
    public static int attra8 = 59;
    /**
     * attrb to attrj count 0 to 8, nine values. A nine-entry array such as styleablea or
     * styleableA2 takes them all. A shorter one, such as styleablek with 4 entries, throws for
     * every value from 4 up.
     */
    public static int attrb = 0;
    public static int attrb0 = 18;
    public static int attrb1 = 1;
    public static int attrb2 = 1;
    public static int attrb3 = 3;
    public static int attrb4 = 9;
    public static int attrb5 = 1;
    public static int attrb6 = 2;
    public static int attrb7 = 8;
    public static int attrb8 = 60;
    public static int attrc = 1;
    public static int attrc0 = 19;
    public static int attrc1 = 2;
    public static int attrc3 = 4;
    public static int attrc5 = 2;
    public static int attrc6 = 3;
    public static int attrc7 = 9;
    public static int attrc8 = 61;
    public static int attrd = 2;
    public static int attrd0 = 20;
    public static int attrd1 = 3;
    public static int attrd2 = 0;
    public static int attrd3 = 5;
    public static int attrd4 = 0;
    public static int attrd6 = 4;
    public static int attrd7 = 10;
    public static int attrd8 = 62;
    public static int attre = 3;
    public static int attre0 = 21;
    public static int attre1 = 4;
    public static int attre2 = 1;
    public static int attre3 = 6;
    public static int attre4 = 1;
    public static int attre5 = 0;
    public static int attre6 = 5;
    public static int attre7 = 11;
    /**
     * Read against styleableS6, 65 yields 2130904287. Slots 63 and 64 there hold 2130904217 and
     * 2130904228, and no field in this run names them.
     */
    public static int attre8 = 65;
    public static int attrf = 4;
    public static int attrf0 = 22;
    public static int attrf2 = 2;
    public static int attrf3 = 7;
    public static int attrf4 = 2;
    public static int attrf5 = 1;
    public static int attrf6 = 6;
    public static int attrf7 = 12;
    public static int attrf8 = 66;
    public static int attrg = 5;
    public static int attrg0 = 24;
    public static int attrg1 = 0;
    public static int attrg2 = 3;
    public static int attrg3 = 8;
    public static int attrg4 = 3;
    public static int attrg5 = 2;
    public static int attrg6 = 7;
    public static int attrg7 = 13;
    public static int attrg8 = 67;
    public static int attrh = 6;
    public static int attrh1 = 1;
    public static int attrh2 = 4;
    public static int attrh3 = 9;
    public static int attrh4 = 4;
    public static int attrh5 = 3;
    public static int attrh6 = 8;
    public static int attrh7 = 14;
    public static int attrh8 = 68;
    public static int attri = 7;
    public static int attri0 = 0;
    public static int attri2 = 5;
    public static int attri3 = 10;
    public static int attri4 = 5;
    public static int attri5 = 4;
    public static int attri6 = 9;
    public static int attri7 = 15;
    public static int attri8 = 69;
    public static int attrj = 8;
    public static int attrj1 = 0;
    public static int attrj2 = 6;
    public static int attrj3 = 11;
    public static int attrj4 = 6;
    public static int attrj7 = 16;
    public static int attrj8 = 70;
    public static int attrk0 = 0;
    public static int attrk1 = 1;
    public static int attrk2 = 7;
    public static int attrk3 = 12;
    public static int attrk4 = 7;
    public static int attrk6 = 0;
    public static int attrk7 = 17;
    public static int attrk8 = 71;
    public static int attrl0 = 1;
    public static int attrl1 = 2;
    public static int attrl2 = 8;
    public static int attrl3 = 13;
    public static int attrl4 = 11;
    public static int attrl7 = 18;
    public static int attrl8 = 72;
    /**
     * attrm, attrn and attro hold 0, 1 and 2, exactly the valid positions of a three-entry array
     * such as styleablel, styleablei1 or styleableX1.
     */
    public static int attrm = 0;
    public static int attrm0 = 3;
    public static int attrm2 = 9;
    public static int attrm3 = 14;
    public static int attrm4 = 12;
    public static int attrm6 = 0;
    public static int attrm7 = 19;
    public static int attrm8 = 73;
    public static int attrn = 1;
    public static int attrn0 = 4;
    public static int attrn1 = 0;
    public static int attrn2 = 10;
    public static int attrn3 = 15;
    public static int attrn7 = 20;
    /**
     * 74 is the last slot of styleableS6 and yields 2130904326. Every other array here is too
     * short for it.
     */
    public static int attrn8 = 74;
    public static int attro = 2;
    public static int attro0 = 5;
    public static int attro1 = 1;
    public static int attro2 = 11;
    public static int attro3 = 16;
    public static int attro4 = 0;
    public static int attro5 = 0;
    public static int attro7 = 21;
    public static int attrp0 = 6;
    public static int attrp1 = 2;
    public static int attrp2 = 12;
    public static int attrp3 = 17;
    public static int attrp4 = 1;
    public static int attrp6 = 0;
    public static int attrp7 = 22;
    public static int attrp8 = 0;
    public static int attrq0 = 7;
    public static int attrq1 = 3;
    public static int attrq2 = 15;
    public static int attrq3 = 18;
    public static int attrq4 = 2;
    public static int attrq6 = 1;
    public static int attrq7 = 23;
    public static int attrq8 = 1;
    /**
     * attrr to attrz count 1 to 9, starting at 1 instead of 0. The top value, 9, needs at least
     * ten entries, as in styleableR3, styleablev5 or styleableY5.
     */
    public static int attrr = 1;
    public static int attrr0 = 8;
    public static int attrr1 = 4;
    public static int attrr2 = 16;
    public static int attrr3 = 19;
    public static int attrr4 = 3;
    public static int attrr6 = 2;
    public static int attrr7 = 24;
    public static int attrr8 = 2;
    public static int attrs = 2;
    public static int attrs0 = 9;
    public static int attrs1 = 5;
    public static int attrs3 = 21;
    public static int attrs4 = 4;
    public static int attrs5 = 0;
    public static int attrs6 = 3;
    public static int attrs7 = 25;
    public static int attrt = 3;
    public static int attrt0 = 10;
    public static int attrt1 = 6;
    public static int attrt2 = 0;
    public static int attrt3 = 22;
    public static int attrt4 = 6;
    public static int attrt6 = 4;
    public static int attrt7 = 26;
    public static int attru = 4;
    public static int attru0 = 11;
    public static int attru1 = 7;
    public static int attru3 = 23;
    public static int attru4 = 7;
    public static int attru6 = 5;
    public static int attru7 = 27;
    public static int attrv = 5;
    public static int attrv0 = 12;
    public static int attrv1 = 8;
    public static int attrv4 = 8;
    public static int attrv6 = 6;
    public static int attrv7 = 28;
    public static int attrw = 6;
    public static int attrw0 = 13;
    public static int attrw1 = 9;
    public static int attrw3 = 0;
    public static int attrw4 = 9;
    public static int attrw5 = 0;
    public static int attrw6 = 7;
    public static int attrw7 = 29;
    public static int attrx = 7;
    public static int attrx0 = 14;
    public static int attrx1 = 10;
    public static int attrx2 = 0;
    public static int attrx3 = 1;
    public static int attrx4 = 10;
    public static int attrx5 = 1;
    public static int attrx6 = 8;
    public static int attrx7 = 30;
    public static int attry = 8;
    public static int attry0 = 15;
    public static int attry1 = 11;
    public static int attry2 = 1;
    public static int attry3 = 2;
    public static int attry5 = 2;
    public static int attry6 = 9;
    public static int attry7 = 31;
    public static int attrz = 9;
    public static int attrz0 = 16;
    public static int attrz1 = 12;
    public static int attrz2 = 2;
    public static int attrz3 = 3;
    public static int attrz5 = 3;
    public static int attrz6 = 10;
    public static int attrz7 = 32;
    /**
     * Nine entries. Because each array is kept strictly ascending, inserting an ID anywhere but at
     * the end shifts every later entry up one slot. Any position field used with that array must
     * then be renumbered to match.
     */
    public static int[] styleablea = {
        16842964,
        16843919,
        16844096,
        2130903523,
        2130903555,
        2130903865,
        2130903866,
        2130903867,
        2130904306
    };
    /**
     * Valid positions are 0 to 3. Position 2 yields 2130904302, not 2130904299, because the IDs
     * skip values between neighbours. A position is therefore never simply an ID minus the first
     * ID.
     */
    public static int[] styleablek = {
        2130904297,
        2130904298,
        2130904302,
        2130904303
    };
    public static int[] styleablel = {
        2130903861,
        2130903862,
        2130903863
    };
    /**
     * 28 entries. Position 2 yields 2130903134 and position 7 yields 2130903139. Position 8 yields
     * 2130903141, because 2130903140 is absent, so from there on position and ID offset no longer
     * line up.
     */
    public static int[] styleablep = {
        2130903111,
        2130903123,
        2130903134,
        2130903135,
        2130903136,
        2130903137,
        2130903138,
        2130903139,
        2130903141,
        2130903142,
        2130903143,
        2130903144,
        2130903145,
        2130903146,
        2130903147,
        2130903148,
        2130903149,
        2130903150,
        2130903151,
        2130903702,
        2130903703,
        2130903784,
        2130903991,
        2130903995,
        2130904102,
        2130904104,
        2130904563,
        2130904564
    };
    /**
     * The single smaller ID sits at position 0, ahead of fifteen larger ones. Strict ascending
     * order forces this layout in every array that mixes the two sizes: all smaller IDs come
     * first.
     */
    public static int[] styleableq = {
        16843065,
        2130903687,
        2130903726,
        2130903729,
        2130903734,
        2130904014,
        2130904244,
        2130904246,
        2130904509,
        2130904512,
        2130904529,
        2130904573,
        2130904579,
        2130904581,
        2130904582,
        2130904583
    };
    /**
     * 17 entries. 2130903132 sits at position 1 here. That same ID is position 0 in styleableX1, 3
     * in styleableI and 4 in styleableI2, so a single shared position field cannot serve all of
     * these arrays.
     */
    public static int[] styleableG = {
        2130903083,
        2130903132,
        2130903523,
        2130903589,
        2130903590,
        2130903591,
        2130903592,
        2130903593,
        2130903594,
        2130903595,
        2130903691,
        2130904003,
        2130904094,
        2130904116,
        2130904118,
        2130904119,
        2130904188
    };
    /**
     * Five entries, ending with 2130904217 and 2130904228 at positions 3 and 4. Many other arrays
     * here also contain this pair.
     */
    public static int[] styleableH = {
        16843072,
        2130903388,
        2130903747,
        2130904217,
        2130904228
    };
    /**
     * 25 entries. The first five equal the first five of styleableQ5, so positions 0 to 4 read the
     * same ID in either array. Position 5 already differs: 2130903159 here, 2130903433 there.
     */
    public static int[] styleableI = {
        16843039,
        16843040,
        16843840,
        2130903132,
        2130903158,
        2130903159,
        2130903160,
        2130903161,
        2130903162,
        2130903163,
        2130903165,
        2130903166,
        2130903167,
        2130903168,
        2130903663,
        2130903922,
        2130903923,
        2130903924,
        2130904116,
        2130904118,
        2130904119,
        2130904123,
        2130904217,
        2130904228,
        2130904240
    };
    /**
     * Eleven consecutive IDs, so position k yields 2130903234 plus k. For example, position 10
     * gives 2130903244.
     */
    public static int[] styleableh0 = {
        2130903234,
        2130903235,
        2130903236,
        2130903237,
        2130903238,
        2130903239,
        2130903240,
        2130903241,
        2130903242,
        2130903243,
        2130903244
    };
    /**
     * 42 entries, the second longest array here. Seven smaller IDs fill positions 0 to 6, so the
     * first larger ID, 2130903254, is at position 7.
     */
    public static int[] styleablej0 = {
        16842804,
        16842901,
        16842904,
        16842923,
        16843039,
        16843087,
        16843237,
        2130903254,
        2130903255,
        2130903259,
        2130903260,
        2130903263,
        2130903264,
        2130903265,
        2130903267,
        2130903268,
        2130903269,
        2130903270,
        2130903271,
        2130903272,
        2130903273,
        2130903278,
        2130903279,
        2130903280,
        2130903282,
        2130903298,
        2130903299,
        2130903300,
        2130903301,
        2130903302,
        2130903303,
        2130903304,
        2130903540,
        2130903688,
        2130903706,
        2130903711,
        2130904191,
        2130904217,
        2130904228,
        2130904249,
        2130904428,
        2130904443
    };
    public static int[] styleableY0 = {
        2130903253,
        2130903274,
        2130903275,
        2130903276,
        2130904212,
        2130904261,
        2130904262
    };
    public static int[] styleableZ0 = {
        2130903725,
        2130903728,
        2130903730,
        2130903732,
        2130903733
    };
    public static int[] styleablef1 = {
        2130903294,
        2130903297
    };
    /**
     * The middle entry, 2130903963, is also the sole entry of styleablen5. It is position 1 here
     * and position 0 there.
     */
    public static int[] styleablei1 = {
        2130903295,
        2130903963,
        2130904213
    };
    /**
     * 33 entries. Positions 0 to 5 run consecutively from 2130903310, then the IDs jump to
     * 2130903429 at position 6. Positions up to 32 are valid; 33, held by attrA7, is not.
     */
    public static int[] styleablem1 = {
        2130903310,
        2130903311,
        2130903312,
        2130903313,
        2130903314,
        2130903315,
        2130903429,
        2130903566,
        2130903567,
        2130903568,
        2130903569,
        2130903570,
        2130903571,
        2130903572,
        2130903573,
        2130903574,
        2130903575,
        2130903576,
        2130903588,
        2130903656,
        2130903994,
        2130904199,
        2130904201,
        2130904307,
        2130904318,
        2130904320,
        2130904478,
        2130904480,
        2130904481,
        2130904488,
        2130904489,
        2130904492,
        2130904495
    };
    public static int[] styleableU1 = {
        2130903799,
        2130903800
    };
    /**
     * Three entries, with 2130903132 first; styleableG holds the same ID at position 1.
     */
    public static int[] styleableX1 = {
        2130903132,
        2130904116,
        2130904123
    };
    public static int[] styleableY1 = {
        2130903309,
        2130903523,
        2130903578,
        2130903579,
        2130903688,
        2130904249,
        2130904253
    };
    /**
     * Position 0 holds 2130903156, which is also the only entry of styleables2.
     */
    public static int[] styleableZ1 = {
        2130903156,
        2130903157
    };
    public static int[] styleablec2 = {
        16842766,
        2130903132,
        2130903133,
        2130903172,
        2130903523,
        2130903540,
        2130903596,
        2130903597,
        2130903688,
        2130903704,
        2130903993,
        2130904164,
        2130904191,
        2130904217,
        2130904228,
        2130904249,
        2130904558
    };
    /**
     * A one-entry array: only position 0 is valid, and it yields 2130903156.
     */
    public static int[] styleables2 = {
        2130903156
    };
    /**
     * Positions 1 to 4 hold the same IDs that styleableA2 holds at positions 0 to 3. A position
     * taken from one array therefore reads the wrong ID, off by one slot, in the other.
     */
    public static int[] styleableu2 = {
        2130903132,
        2130903920,
        2130903922,
        2130903923,
        2130903924
    };
    public static int[] styleablev2 = {
        2130903699,
        2130903870
    };
    public static int[] styleablew2 = {
        16843017,
        16843264,
        2130903658
    };
    /**
     * Nine entries. The last five jump to a higher block, starting with 2130904116 at position 4.
     */
    public static int[] styleableA2 = {
        2130903920,
        2130903922,
        2130903923,
        2130903924,
        2130904116,
        2130904118,
        2130904119,
        2130904121,
        2130904123
    };
    /**
     * The final entry, 2130904528, is also the final entry of styleableW5.
     */
    public static int[] styleableB2 = {
        2130903724,
        2130903731,
        2130904525,
        2130904527,
        2130904528
    };
    public static int[] styleableH2 = {
        2130903396,
        2130903397,
        2130903412,
        2130903729,
        2130903733
    };
    /**
     * Positions 0 to 3 are consecutive from 2130903125. Position 4 then jumps to 2130903132.
     */
    public static int[] styleableI2 = {
        2130903125,
        2130903126,
        2130903127,
        2130903128,
        2130903132
    };
    /**
     * Six consecutive IDs, so position k yields 2130903932 plus k.
     */
    public static int[] styleableO2 = {
        2130903932,
        2130903933,
        2130903934,
        2130903935,
        2130903936,
        2130903937
    };
    public static int[] styleableP2 = {
        16843296,
        16843916,
        2130903515,
        2130904256,
        2130904257,
        2130904258,
        2130904259
    };
    /**
     * 24 entries. 2130903439 sits at position 9 here, although styleablev5 skips that ID.
     */
    public static int[] styleableX2 = {
        16842964,
        16843014,
        16843191,
        16843192,
        16843193,
        16843194,
        16843237,
        2130903132,
        2130903133,
        2130903439,
        2130903523,
        2130903705,
        2130903707,
        2130903709,
        2130903710,
        2130903712,
        2130903713,
        2130904112,
        2130904191,
        2130904217,
        2130904228,
        2130904309,
        2130904310,
        2130904494
    };
    /**
     * Shares its first two entries, and 2130903736, 2130904217 and 2130904228, with styleableC3.
     * Only the first two shared IDs sit at the same positions in both.
     */
    public static int[] styleablev3 = {
        16842766,
        16843027,
        2130903205,
        2130903736,
        2130904217,
        2130904228
    };
    public static int[] styleableC3 = {
        16842766,
        16843027,
        2130903252,
        2130903736,
        2130904212,
        2130904217,
        2130904228,
        2130904262
    };
    public static int[] styleableH3 = {
        16843277,
        2130903132,
        2130903472,
        2130903473,
        2130903474,
        2130903475,
        2130904100,
        2130904175,
        2130904600,
        2130904601,
        2130904602
    };
    /**
     * Ten entries. Positions 0 to 3 hold 16843191 to 16843194, which styleableX2 holds at
     * positions 2 to 5.
     */
    public static int[] styleableR3 = {
        16843191,
        16843192,
        16843193,
        16843194,
        2130903744,
        2130903758,
        2130903759,
        2130903766,
        2130903767,
        2130903772
    };
    public static int[] styleablec4 = {
        16843237,
        2130903225,
        2130903254,
        2130903256,
        2130903257,
        2130903258,
        2130903259,
        2130904191,
        2130904217,
        2130904228,
        2130904299,
        2130904309,
        2130904310
    };
    /**
     * Eleven entries. Both entries of styleableF4 appear here, at positions 5 and 10, and the sole
     * entry of styleablel6 is the one at position 10.
     */
    public static int[] styleablen4 = {
        16843015,
        2130903197,
        2130903199,
        2130903201,
        2130903202,
        2130903209,
        2130903245,
        2130903261,
        2130903543,
        2130903550,
        2130904560
    };
    public static int[] styleabley4 = {
        2130904300,
        2130904301
    };
    public static int[] styleablez4 = {
        2130903490,
        2130903492,
        2130903493,
        2130903495,
        2130903786
    };
    public static int[] styleableF4 = {
        2130903209,
        2130904560
    };
    /**
     * Exactly the pair 2130904217 and 2130904228. The same pair sits at positions 63 and 64 of
     * styleableS6 and at 3 and 4 of styleableH.
     */
    public static int[] styleableI4 = {
        2130904217,
        2130904228
    };
    public static int[] styleableL4 = {
        2130903469,
        2130904308
    };
    /**
     * Two consecutive runs: 2130904453 to 2130904456 at positions 0 to 3, then 2130904514 to
     * 2130904516 at 4 to 6.
     */
    public static int[] styleableO4 = {
        2130904453,
        2130904454,
        2130904455,
        2130904456,
        2130904514,
        2130904515,
        2130904516
    };
    public static int[] styleableP4 = {
        16843958,
        16844144,
        16844159,
        2130903654,
        2130903869
    };
    /**
     * The last two entries, 16844159 and 2130903869, also close styleableP4. They are positions 1
     * and 2 here but 2 and 4 there.
     */
    public static int[] styleableV4 = {
        16842804,
        16844159,
        2130903869
    };
    public static int[] styleableZ4 = {
        2130903132,
        2130903296,
        2130903775
    };
    public static int[] styleabled5 = {
        2130903890,
        2130903892,
        2130904094,
        2130904319,
        2130904479
    };
    public static int[] styleablej5 = {
        16843093,
        16843097,
        16843173,
        2130903556,
        2130903557,
        2130903558,
        2130903559,
        2130903560,
        2130903563,
        2130903577,
        2130903921,
        2130904217
    };
    public static int[] styleablek5 = {
        2130903079,
        2130903132,
        2130903523,
        2130903700,
        2130903701,
        2130903708,
        2130903742,
        2130903743,
        2130903745,
        2130903748,
        2130903750,
        2130903751,
        2130903755,
        2130903756,
        2130903757,
        2130903769,
        2130903770,
        2130903771,
        2130903772,
        2130903779,
        2130903780,
        2130903783,
        2130904000,
        2130904002
    };
    public static int[] styleablel5 = {
        2130903308,
        2130903421,
        2130903555,
        2130903562,
        2130903564,
        2130903565,
        2130903680,
        2130903681,
        2130903753,
        2130903765,
        2130904004,
        2130904116,
        2130904121,
        2130904123,
        2130904202,
        2130904217,
        2130904228,
        2130904316
    };
    public static int[] styleablem5 = {
        16842931,
        16842964,
        16842973,
        16843039,
        2130903175,
        2130903492,
        2130903493,
        2130903513,
        2130903523,
        2130903537,
        2130903680,
        2130903743,
        2130903746,
        2130903749,
        2130903750,
        2130903751,
        2130903752,
        2130903757,
        2130903758,
        2130903759,
        2130903760,
        2130903761,
        2130903762,
        2130903763,
        2130903764,
        2130903768,
        2130903770,
        2130903772,
        2130903773,
        2130904002,
        2130904217,
        2130904228,
        2130904294,
        2130904312,
        2130904313,
        2130904314,
        2130904315,
        2130904504
    };
    /**
     * One of seven one-entry arrays, for which 0 is the only valid position.
     */
    public static int[] styleablen5 = {
        2130903963
    };
    public static int[] styleablep5 = {
        2130904015,
        2130904562
    };
    public static int[] styleableq5 = {
        2130903737
    };
    public static int[] styleabler5 = {
        2130903164
    };
    public static int[] styleablet5 = {
        16842804,
        16843039,
        16843087,
        16843088,
        2130903132,
        2130903477,
        2130903479,
        2130903523,
        2130903657,
        2130903689,
        2130903865,
        2130903866,
        2130904094,
        2130904309,
        2130904310,
        2130904425,
        2130904477
    };
    public static int[] styleableu5 = {
        16842804,
        16842970,
        16843039,
        16843087,
        16843088,
        16843296,
        16843364,
        2130903099,
        2130903100,
        2130903114,
        2130903121,
        2130903132,
        2130903298,
        2130903386,
        2130903478,
        2130903664,
        2130903680,
        2130903689,
        2130903714,
        2130903792,
        2130904171,
        2130904172,
        2130904203,
        2130904204,
        2130904205,
        2130904317,
        2130904327,
        2130904559,
        2130904571
    };
    /**
     * Ten entries in two runs: 2130903434 to 2130903438 at positions 0 to 4, then 2130903440 to
     * 2130903444 at 5 to 9. The missing 2130903439 is why position 5 is not 2130903439.
     */
    public static int[] styleablev5 = {
        2130903434,
        2130903435,
        2130903436,
        2130903437,
        2130903438,
        2130903440,
        2130903441,
        2130903442,
        2130903443,
        2130903444
    };
    /**
     * Positions 0 to 6 are seven consecutive IDs from 2130903422. Positions 7 to 10 are two pairs
     * from higher blocks.
     */
    public static int[] styleableG5 = {
        2130903422,
        2130903423,
        2130903424,
        2130903425,
        2130903426,
        2130903427,
        2130903428,
        2130904217,
        2130904228,
        2130904309,
        2130904310
    };
    public static int[] styleableQ5 = {
        16843039,
        16843040,
        16843840,
        2130903132,
        2130903158,
        2130903433,
        2130904217,
        2130904228
    };
    /**
     * 41 entries, six of them smaller IDs at positions 0 to 5. Position 40 is the last valid one,
     * so 41 and above fail here.
     */
    public static int[] styleableW5 = {
        16842766,
        16842788,
        16842948,
        16843078,
        16843486,
        16843487,
        2130903246,
        2130903678,
        2130903679,
        2130903778,
        2130903781,
        2130904016,
        2130904450,
        2130904451,
        2130904452,
        2130904457,
        2130904458,
        2130904459,
        2130904463,
        2130904464,
        2130904465,
        2130904466,
        2130904467,
        2130904471,
        2130904472,
        2130904473,
        2130904474,
        2130904509,
        2130904510,
        2130904511,
        2130904513,
        2130904517,
        2130904518,
        2130904519,
        2130904520,
        2130904521,
        2130904522,
        2130904523,
        2130904524,
        2130904526,
        2130904528
    };
    public static int[] styleableX5 = {
        2130904265,
        2130904266,
        2130904267
    };
    public static int[] styleableY5 = {
        16843039,
        2130903077,
        2130903102,
        2130903129,
        2130903132,
        2130903133,
        2130903523,
        2130903989,
        2130904217,
        2130904228
    };
    public static int[] styleablej6 = {
        2130904584
    };
    public static int[] styleablel6 = {
        2130904560
    };
    public static int[] styleablen6 = {
        16842754,
        16842994,
        16843087
    };
    /**
     * 27 entries. Positions 0 to 21 run consecutively from 2130904333. 2130904355 and 2130904358
     * are absent, so position 22 yields 2130904356 and position 24 yields 2130904359.
     */
    public static int[] styleableo6 = {
        2130904333,
        2130904334,
        2130904335,
        2130904336,
        2130904337,
        2130904338,
        2130904339,
        2130904340,
        2130904341,
        2130904342,
        2130904343,
        2130904344,
        2130904345,
        2130904346,
        2130904347,
        2130904348,
        2130904349,
        2130904350,
        2130904351,
        2130904352,
        2130904353,
        2130904354,
        2130904356,
        2130904357,
        2130904359,
        2130904360,
        2130904361
    };
    public static int[] styleableQ6 = {
        2130904433
    };
    /**
     * 75 entries, the longest array here and the only one that accepts positions 42 to 74. Its
     * seven smaller IDs fill positions 0 to 6. 2130904217 and 2130904228 sit at 63 and 64, and
     * 2130904326 at 74.
     */
    public static int[] styleableS6 = {
        16842766,
        16842906,
        16843039,
        16843071,
        16843088,
        16843095,
        16843098,
        2130903180,
        2130903181,
        2130903182,
        2130903183,
        2130903184,
        2130903185,
        2130903186,
        2130903187,
        2130903188,
        2130903189,
        2130903190,
        2130903445,
        2130903446,
        2130903447,
        2130903448,
        2130903449,
        2130903450,
        2130903455,
        2130903456,
        2130903529,
        2130903530,
        2130903531,
        2130903532,
        2130903533,
        2130903534,
        2130903535,
        2130903536,
        2130903544,
        2130903545,
        2130903546,
        2130903547,
        2130903548,
        2130903549,
        2130903551,
        2130903552,
        2130903561,
        2130903683,
        2130903684,
        2130903685,
        2130903686,
        2130903692,
        2130903693,
        2130903694,
        2130903695,
        2130903696,
        2130904127,
        2130904128,
        2130904129,
        2130904130,
        2130904131,
        2130904145,
        2130904146,
        2130904147,
        2130904160,
        2130904161,
        2130904162,
        2130904217,
        2130904228,
        2130904287,
        2130904288,
        2130904289,
        2130904290,
        2130904291,
        2130904292,
        2130904293,
        2130904324,
        2130904325,
        2130904326
    };
    public static int[] styleableo8 = {
        16842804,
        2130903538,
        2130903539
    };
    /**
     * Nine entries: seven smaller IDs at positions 0 to 6, then 2130903132 at 7 and 2130904248 at
     * 8.
     */
    public static int[] styleables8 = {
        16842804,
        16842904,
        16842965,
        16842998,
        16843071,
        16843072,
        16843087,
        2130903132,
        2130904248
    };
}
