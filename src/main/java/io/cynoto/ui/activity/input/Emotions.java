package io.cynoto.ui.activity.input;

/**
 * Index constants for the emotion icons. Each value is the position of that icon's id in SICONIDS,
 * running from 0 to 99 with no gaps.
 */
public class Emotions {

	/**
	 * Inserting or reordering a constant shifts every later index. SICONIDS,
	 * EmotionParser.DEFAULT_EMOTION_RES_IDS and the emotion text array must then change with it.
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
	 * PAGE_NUM has the same value, 24, as CRY, so the two cannot both appear as case labels in one
	 * switch.
	 */
	public static final int PAGE_NUM = 24;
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
	 * GEM is the last index. SICONIDS holds 100 entries, so 99 is the highest valid argument to
	 * getEmotionResource.
	 */
	public static final int GEM = 99;

	// drawable resource ids, indexed by the constants above
	public static final int[] SICONIDS = {
			// BOWTIE
			2130837806,
			// SMILE
			2130838289,
			// BLUSH
			2130837793,
			// SMILEY
			2130838290,
			// RELAXED
			2130838265,
			// SMIRK
			2130838291,

			// HEART_EYES
			2130837975,
			// KISSING_HEART
			2130838093,
			// KISSING_FACE
			2130838092,
			// FLUSHED
			2130837935,
			// RELIEVED
			2130838266,
			// SATISFIED
			2130838274,
			// GRIN
			2130837969,
			// WINK
			2130838484,
			// WINK2
			2130838485,
			// TONGUE
			2130838326,
			// UNAMUSED
			2130838388,

			// SWEAT
			2130838305,
			// PENSIVE
			2130838241,
			// DISAPPOINTED
			2130837873,
			// CONFOUNDED
			2130837852,
			// FEARFUL
			2130837897,
			// COLD_SWEAT
			2130837834,
			// PERSEVERE
			2130838242,
			// CRY
			2130837858,
			// SOB
			2130838293,
			// JOY
			2130838090,
			// ASTONISHED
			2130837773,
			// SCREAM
			2130838278,
			// ANGRY
			2130837767,
			// RAGE
			2130838258,
			// SLEEPY
			2130838288,
			// HEART
			2130837974,
			// BROKEN_HEART
			2130837807,

			// EXCLAMATION
			2130837890,
			// QUESTION
			2130838257,
			// SHIT
			2130838287,
			// THUMBSUP
			2130838323,
			// THUMBSDOWN
			2130838322,
			// OK_HAND
			2130838237,
			// PUNCH
			2130838254,
			// FIST
			2130837904,
			// V
			2130838395,
			// PRAY
			2130838248,
			// CLAP
			2130837827,
			// LIPS
			2130838181,
			// KISS
			2130838091,
			// TELEPHONE
			2130838317,
			// WATERMELON
			2130838472,

			// TEA
			2130838316,
			// MAHJONG
			2130838198,
			// BOOK
			2130837794,
			// ART
			2130837772,
			// WALKING
			2130838471,
			// COUPLE
			2130837857,
			// MASSAGE
			2130838200,
			// BABY
			2130837775,
			// ANGEL
			2130837766,
			// EYES
			2130837895,
			// NOSE
			2130838235,
			// SUNNY
			2130838304,
			// CLOUD
			2130837832,
			// MOON
			2130838204,
			// ZAP
			2130838489,
			// DOG
			2130837882,

			// PIG
			2130838244,
			// ROSE
			2130838267,
			// SANTA
			2130838273,
			// GIFT
			2130837958,
			// CAMERA
			2130837819,
			// COMPUTER
			2130837850,
			// EMAIL
			2130837889,
			// SMOKING
			2130838292,
			// MONEYBAG
			2130838203,
			// PILL
			2130838245,
			// SWIMMER
			2130838306,
			// BEER
			2130837778,
			// HAMBURGER
			2130837972,
			// BIRTHDAY
			2130837789,
			// CAKE
			2130837818,
			// APPLE
			2130837768,

			// COFFEE
			2130837833,
			// HOUSE
			2130837985,
			// SCHOOL
			2130838276,
			// OFFICE
			2130838236,
			// AIRPLANE
			2130837765,
			// BUS
			2130837814,
			// ATM
			2130837774,
			// FISH
			2130837903,
			// TIGER
			2130838324,
			// CAT
			2130837821,
			// FOUR_LEAF_CLOVER
			2130837942,
			// STAR
			2130838298,
			// NO_GOOD
			2130838234,
			// DANCER
			2130837859,
			// MUSCLE
			2130838212,
			// FROG
			2130837943,

			// MAG
			2130838197,
			// GUN
			2130837970,
			// GEM
			2130837957

	};
	
	/**
	 * This class holds only constants and is never instantiated.
	 */
	private Emotions() {

	}
	
	/**
	 * There is no bounds check, so an index outside 0 to 99 throws ArrayIndexOutOfBoundsException.
	 * EmotionParser calls this while building its static table, so such a failure there stops that
	 * class from initializing.
	 */
	public static int getEmotionResource(int index) {
		return SICONIDS[index];
	}

}
