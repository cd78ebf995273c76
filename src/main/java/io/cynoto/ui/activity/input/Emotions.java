/*
 * Assigns fixed numbers 0 to 99 to the emotion icons and maps each number to its drawable
 * resource. Each constant is an index into SICONIDS, whose entries appear in the same order as the
 * constants, and getEmotionResource reads that array. EmotionParser builds its resource table by
 * calling getEmotionResource once per constant while its class loads, so loading it also loads
 * this class and its array.
 */
package io.cynoto.ui.activity.input;

import io.cynoto.R;

public class Emotions {

	/**
	 * Values run from 0 to 99 with no gaps, one per SICONIDS entry; adding an icon means appending
	 * a constant and an array entry at the same position.
	 */
	public static final int BOWTIE = 0;
	public static final int SMILE = 1;
	public static final int BLUSH = 2;
	public static final int SMILEY = 3;
	public static final int RELAXED = 4;
	public static final int SMIRK = 5;
	public static final int HEART_EYES = 6;
	public static final int KISSING_HEART = 7;
	public static final int KISSING_FACE = 8;
	public static final int FLUSHED = 9;
	public static final int RELIEVED = 10;
	public static final int SATISFIED = 11;
	public static final int GRIN = 12;
	public static final int WINK = 13;
	public static final int WINK2 = 14;
	public static final int TONGUE = 15;
	public static final int UNAMUSED = 16;
	public static final int SWEAT = 17;
	public static final int PENSIVE = 18;
	public static final int DISAPPOINTED = 19;
	public static final int CONFOUNDED = 20;
	public static final int FEARFUL = 21;
	public static final int COLD_SWEAT = 22;
	public static final int PERSEVERE = 23;
	/**
	 * Holds 24, the same value as CRY, so used as an index it selects the CRY drawable.
	 */
	public static final int PAGE_NUM = 24;
	/**
	 * Shares the value 24 with PAGE_NUM; the array position is the same for both.
	 */
	public static final int CRY = 24;
	public static final int SOB = 25;
	public static final int JOY = 26;
	public static final int ASTONISHED = 27;
	public static final int SCREAM = 28;
	public static final int ANGRY = 29;
	public static final int RAGE = 30;
	public static final int SLEEPY = 31;
	public static final int HEART = 32;
	public static final int BROKEN_HEART = 33;
	public static final int EXCLAMATION = 34;
	public static final int QUESTION = 35;
	public static final int SHIT = 36;
	public static final int THUMBSUP = 37;
	public static final int THUMBSDOWN = 38;
	public static final int OK_HAND = 39;
	public static final int PUNCH = 40;
	public static final int FIST = 41;
	public static final int V = 42;
	public static final int PRAY = 43;
	public static final int CLAP = 44;
	public static final int LIPS = 45;
	public static final int KISS = 46;
	public static final int TELEPHONE = 47;
	public static final int WATERMELON = 48;
	public static final int TEA = 49;
	public static final int MAHJONG = 50;
	public static final int BOOK = 51;
	public static final int ART = 52;
	public static final int WALKING = 53;
	public static final int COUPLE = 54;
	public static final int MASSAGE = 55;
	public static final int BABY = 56;
	public static final int ANGEL = 57;
	public static final int EYES = 58;
	public static final int NOSE = 59;
	public static final int SUNNY = 60;
	public static final int CLOUD = 61;
	public static final int MOON = 62;
	public static final int ZAP = 63;
	public static final int DOG = 64;
	public static final int PIG = 65;
	public static final int ROSE = 66;
	public static final int SANTA = 67;
	public static final int GIFT = 68;
	public static final int CAMERA = 69;
	public static final int COMPUTER = 70;
	public static final int EMAIL = 71;
	public static final int SMOKING = 72;
	public static final int MONEYBAG = 73;
	public static final int PILL = 74;
	public static final int SWIMMER = 75;
	public static final int BEER = 76;
	public static final int HAMBURGER = 77;
	public static final int BIRTHDAY = 78;
	public static final int CAKE = 79;
	public static final int APPLE = 80;
	public static final int COFFEE = 81;
	public static final int HOUSE = 82;
	public static final int SCHOOL = 83;
	public static final int OFFICE = 84;
	public static final int AIRPLANE = 85;
	public static final int BUS = 86;
	public static final int ATM = 87;
	public static final int FISH = 88;
	public static final int TIGER = 89;
	public static final int CAT = 90;
	public static final int FOUR_LEAF_CLOVER = 91;
	public static final int STAR = 92;
	public static final int NO_GOOD = 93;
	public static final int DANCER = 94;
	public static final int MUSCLE = 95;
	public static final int FROG = 96;
	public static final int MAG = 97;
	public static final int GUN= 98;
	/**
	 * The highest index; SICONIDS has exactly 100 entries, so valid arguments to
	 * getEmotionResource are 0 to 99.
	 */
	public static final int GEM = 99;

	// drawable resource ids, indexed by the constants above
	public static final int[] SICONIDS = {
			// BOWTIE
			R.drawable.emoji_bowtie,
			// SMILE
			R.drawable.emoji_smile,
			// BLUSH
			R.drawable.emoji_blush,
			// SMILEY
			R.drawable.emoji_smiley,
			// RELAXED
			R.drawable.emoji_relaxed,
			// SMIRK
			R.drawable.emoji_smirk,

			// HEART_EYES
			R.drawable.emoji_heart_eyes,
			// KISSING_HEART
			R.drawable.emoji_kissing_heart,
			// KISSING_FACE
			R.drawable.emoji_kissing_face,
			// FLUSHED
			R.drawable.emoji_flushed,
			// RELIEVED
			R.drawable.emoji_relieved,
			// SATISFIED
			R.drawable.emoji_satisfied,
			// GRIN
			R.drawable.emoji_grin,
			// WINK
			R.drawable.emoji_wink,
			// WINK2
			R.drawable.emoji_wink2,
			// TONGUE
			R.drawable.emoji_tongue,
			// UNAMUSED
			R.drawable.emoji_unamused,

			// SWEAT
			R.drawable.emoji_sweat,
			// PENSIVE
			R.drawable.emoji_pensive,
			// DISAPPOINTED
			R.drawable.emoji_disappointed,
			// CONFOUNDED
			R.drawable.emoji_confounded,
			// FEARFUL
			R.drawable.emoji_fearful,
			// COLD_SWEAT
			R.drawable.emoji_cold_sweat,
			// PERSEVERE
			R.drawable.emoji_persevere,
			// CRY
			R.drawable.emoji_cry,
			// SOB
			R.drawable.emoji_sob,
			// JOY
			R.drawable.emoji_joy,
			// ASTONISHED
			R.drawable.emoji_astonished,
			// SCREAM
			R.drawable.emoji_scream,
			// ANGRY
			R.drawable.emoji_angry,
			// RAGE
			R.drawable.emoji_rage,
			// SLEEPY
			R.drawable.emoji_sleepy,
			// HEART
			R.drawable.emoji_heart,
			// BROKEN_HEART
			R.drawable.emoji_broken_heart,

			// EXCLAMATION
			R.drawable.emoji_exclamation,
			// QUESTION
			R.drawable.emoji_question,
			// SHIT
			R.drawable.emoji_shit,
			// THUMBSUP
			R.drawable.emoji_thumbsup,
			// THUMBSDOWN
			R.drawable.emoji_thumbsdown,
			// OK_HAND
			R.drawable.emoji_ok_hand,
			// PUNCH
			R.drawable.emoji_punch,
			// FIST
			R.drawable.emoji_fist,
			// V
			R.drawable.emoji_v,
			// PRAY
			R.drawable.emoji_pray,
			// CLAP
			R.drawable.emoji_clap,
			// LIPS
			R.drawable.emoji_lips,
			// KISS
			R.drawable.emoji_kiss,
			// TELEPHONE
			R.drawable.emoji_telephone,
			// WATERMELON
			R.drawable.emoji_watermelon,

			// TEA
			R.drawable.emoji_tea,
			// MAHJONG
			R.drawable.emoji_mahjong,
			// BOOK
			R.drawable.emoji_book,
			// ART
			R.drawable.emoji_art,
			// WALKING
			R.drawable.emoji_walking,
			// COUPLE
			R.drawable.emoji_couple,
			// MASSAGE
			R.drawable.emoji_massage,
			// BABY
			R.drawable.emoji_baby,
			// ANGEL
			R.drawable.emoji_angel,
			// EYES
			R.drawable.emoji_eyes,
			// NOSE
			R.drawable.emoji_nose,
			// SUNNY
			R.drawable.emoji_sunny,
			// CLOUD
			R.drawable.emoji_cloud,
			// MOON
			R.drawable.emoji_moon,
			// ZAP
			R.drawable.emoji_zap,
			// DOG
			R.drawable.emoji_dog,

			// PIG
			R.drawable.emoji_pig,
			// ROSE
			R.drawable.emoji_rose,
			// SANTA
			R.drawable.emoji_santa,
			// GIFT
			R.drawable.emoji_gift,
			// CAMERA
			R.drawable.emoji_camera,
			// COMPUTER
			R.drawable.emoji_computer,
			// EMAIL
			R.drawable.emoji_email,
			// SMOKING
			R.drawable.emoji_smoking,
			// MONEYBAG
			R.drawable.emoji_moneybag,
			// PILL
			R.drawable.emoji_pill,
			// SWIMMER
			R.drawable.emoji_swimmer,
			// BEER
			R.drawable.emoji_beer,
			// HAMBURGER
			R.drawable.emoji_hamburger,
			// BIRTHDAY
			R.drawable.emoji_birthday,
			// CAKE
			R.drawable.emoji_cake,
			// APPLE
			R.drawable.emoji_apple,

			// COFFEE
			R.drawable.emoji_coffee,
			// HOUSE
			R.drawable.emoji_house,
			// SCHOOL
			R.drawable.emoji_school,
			// OFFICE
			R.drawable.emoji_office,
			// AIRPLANE
			R.drawable.emoji_airplane,
			// BUS
			R.drawable.emoji_bus,
			// ATM
			R.drawable.emoji_atm,
			// FISH
			R.drawable.emoji_fish,
			// TIGER
			R.drawable.emoji_tiger,
			// CAT
			R.drawable.emoji_cat,
			// FOUR_LEAF_CLOVER
			R.drawable.emoji_four_leaf_clover,
			// STAR
			R.drawable.emoji_star,
			// NO_GOOD
			R.drawable.emoji_no_good,
			// DANCER
			R.drawable.emoji_dancer,
			// MUSCLE
			R.drawable.emoji_muscle,
			// FROG
			R.drawable.emoji_frog,

			// MAG
			R.drawable.emoji_mag,
			// GUN
			R.drawable.emoji_gun,
			// GEM
			R.drawable.emoji_gem

	};
	
	/**
	 * Private so the class is only a holder of constants and the lookup array.
	 */
	private Emotions() {

	}
	
	/**
	 * Plain array read with no range check: e.g. getEmotionResource(SMILE) returns SICONIDS[1],
	 * the emoji_smile drawable, while a negative index or one above 99 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int getEmotionResource(int index) {
		return SICONIDS[index];
	}

}
