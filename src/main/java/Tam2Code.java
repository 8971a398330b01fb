import java.io.FileOutputStream;
import java.util.StringTokenizer;

/**
 * Converts a string into a code string by looking up substrings of it in arr. Each matched unit is
 * logged to standard output and to output.txt.
 */
public class Tam2Code
{

	FileOutputStream fos;
	int TOTAL = 339; // total no. of elements in arr array

	String letter;

	String code = "";

	String temp_code = ""; // code for a string

	StringTokenizer st;

	int cnt = 0;
	int start = 0;
	int len = 0;
	int perm_len = 0; // permanent length - total size of string

	boolean found = false; // whether the letter is found or not

	/**
	 * Each row is {key, code}. Keys are 1 to 3 characters and every code ends in '0'. Some keys
	 * include a trailing space, such as "ü§ ", so "ü§" without that space is matched as "ü" and
	 * then "§", which yields "-1".
	 */
	String arr[][] = {
	{
	/*"box"*/"}", "#~~~~~~~~~~~~~~0"									}, {
	/*"box"*/"{", "#~~~~~~~~~~~~~0"									}, {
	/*"box"*/"]", "#~~~~~~~~~~~~0"									}, {
	/*"box"*/"[", "#~~~~~~~~~~~0"									}, {
	/*"box"*/")", "#~~~~~~~~~~0"									}, {
	/*"box"*/"(", "#~~~~~~~~~0"									}, {
	/*"grade"*/">", "#~~~~~~~~0"									}, {
	/*"grade"*/"<", "#~~~~~~~0"									}, {
	/*"grade"*/"=", "#~~~~~~0"									}, {
	/*"grade"*/"%", "#~~~~~0"									}, {
	/*"grade"*/"/", "#~~~~0"									}, {
	/*"grade"*/"*", "#~~~0"									}, {
	/*"grade"*/"-", "#~~0"									}, {
	/*"grade"*/".", "#~0"									}, {
	/*"n5"*/" ", "#0"									}, {
	/*"n14"*/"_", "##############0"									}, {
	/*"n13"*/"\"", "#############0"									}, {
	/*"n12"*/"'", "############0"									}, {
	/*"n11"*/"&", "###########0"									}, {
	/*"n10"*/"#", "##########0"									}, {
	/*"n9"*/"$", "#########0"									}, {
	/*"n8"*/"@", "########0"									}, {
	/*"n7"*/"!", "#######0"									}, {
	/*"n6"*/"?", "######0"									}, {
	/*"n4"*/";", "#####0"									}, {
	/*"n3"*/":", "####0"									}, {
	/*"n2"*/",", "###0"									}, {
	/*"n1"*/".", "##0"									},
	//------------------------------------------------------------------
	{
	//"n1F"
	"ªü÷", "#1~~~0"									},
	{
	//"n2F"
	"«ü£", "#1~~0"									},
	{
	//"n3F"
	"ªü£", "#1~0"									},
	{
	//"n4F"
	"ü¢", "#10"									},
	{
	//"n5F"
	"ü", "#170"									},
	{
	//"n6F"
	"ü£", "#1770"									},
	{
	//"n7F"
	"ü¤", "#17770"									},
	{
	//"n8F"
	"ü¦", "#180"									},
	{
	//"n9F"
	"ü§ ", "#1880"									},
	{
	//"n10F"
	"ü¨", "#18880"									},
	{
	//"n11F"
	"ªü", "#190"									},
	{
	//"n12F"
	"«ü", "#1990"									},
	{
	//"n13F"
	"¬ü", "#19990"									},
	{
	//"n1S"
	"ªû÷", "#2~~~0"									},
	{
	//"n2S"
	"«û£", "#2~~0"									},
	{
	//"n3S"
	"ªû£", "#2~0"									},
	{
	//"n4S"
	"û¢", "#20"									},
	{
	//"n5S"
	"û", "#270"									},
	{
	//"n6S"
	"û£", "#2770"									},
	{
	//"n7S"
	"û¤", "#27770"									},
	{
	//"n8S"
	"û¦", "#280"									},
	{
	//"n9S"
	"û§ ", "#2880"									},
	{
	//"n10S"
	"û¨", "#28880"									},
	{
	//"n11S"
	"ªû", "#290"									},
	{
	//"n12S"
	"«û", "#2990"									},
	{
	//"n13S"
	"¬û", "#29990"									},
	{
	//"n1T"
	"ªú÷", "#3~~~0"									},
	{
	//"n2T"
	"«ú£", "#3~~0"									},
	{
	//"n3T"
	"ªú£", "#3~0"									},
	{
	//"n4T"
	"ú¢", "#30"									},
	{
	//"n5T"
	"ú", "#370"									},
	{
	//"n6T"
	"ú£", "#3770"									},
	{
	//"n7T"
	"ú¤", "#37770"									},
	{
	//"n8T"
	"ú¦", "#380"									},
	{
	//"n9T"
	"ú§ ", "#3880"									},
	{
	//"n10T"
	"ú¨", "#38880"									},
	{
	//"n11T"
	"ªú", "#390"									},
	{
	//"n12T"
	"«ú", "#3990"									},
	{
	//"n13T"
	"¬ú", "#39990"									},
	{
	//"n1X"
	"ªý÷", "#4~~~0"									},
	{
	//"n2X"
	"«ý£", "#4~~0"									},
	{
	//"n3X"
	"ªý£", "#4~0"									},
	{
	//"n4X"
	"ý¢", "#40"									},
	{
	//"n5X"
	"ý", "#470"									},
	{
	//"n6X"
	"ý£", "#4770"									},
	{
	//"n7X"
	"ý¤", "#47770"									},
	{
	//"n8X"
	"ý¦", "#480"									},
	{
	//"n9X"
	"ý§ ", "#4880"									},
	{
	//"n10X"
	"ý¨", "#48880"									},
	{
	//"n11X"
	"ªý", "#490"									},
	{
	//"n12X"
	"«ý", "#4990"									},
	{
	//"n13X"
	"¬ý", "#49990"									},
	{
	//"UNDERLINE-FORCE"
	"ÿ", "#50"									},
	{
	//"UNDERLINE-SHUTOFF"
	"þ", "#60"									},
	{
	//"00"
	"è¢", "10"									},
	{
	//"0_0"
	"é¢", "110"									},
	{
	//"00_0"
	"ê¢", "1110"									},
	{
	//"11"
	"ë¢", "20"									},
	{
	//"1_1"
	"ì¢", "220"									},
	{
	//"11_1"
	"í¢", "2220"									},
	{
	//"22"
	"î¢", "30"									},
	{
	//"2_2"
	"ï¢", "330"									},
	{
	//"22_2"
	"ð¢", "3330"									},
	{
	//"33"
	"ñ¢", "40"									},
	{
	//"3_3"
	"ò¢", "440"									},
	{
	//"33_3"
	"ó¢", "4440"									},
	{
	//"44"
	"ô¢", "50"									},
	{
	//"4_4"
	"õ¢", "550"									},
	{
	//"44_4"
	"ö¢", "5550"									},
	{
	//"55"
	"÷¢", "60"									},
	{
	//"5_5"
	"ø¢", "660"									},
	{
	//"55_5"
	"ù¢", "6660"									},
	{
	//"66"
	"Ü", "70"									},
	{
	//"6_6"
	"Ý", "770"									},
	{
	//"66_6"
	"Þ", "7770"									},
	{
	//"77"
	"ß", "80"									},
	{
	//"7_7"
	"à", "880"									},
	{
	//"77_7"
	"á", "8880"									},
	{
	//"88"
	"â", "90"									},
	{
	//"8_8"
	"ã", "990"									},
	{
	//"88_8"
	"ä", "9990"									},
	{
	//"99"
	"å", "~0"									},
	{
	//"9_9"
	"æ", "~~0"									},
	{
	//"99_9"
	"å÷", "~~~0"									},
	{
	//"WITHUNDERLINE-OO"
	"ç", "~~~~0"									},
	{
	//"WITHUNDERLINE-0_0"
	"è", "170"									},
	{
	//"WITHUNDERLINE-00_0"
	"é", "1170"									},
	{
	//"WITHUNDERLINE-00_0"
	"ê", "11170"									},
	{
	//"WITHUNDERLINE-11"
	"ë", "270"									},
	{
	//"WITHUNDERLINE-1_1"
	"ì", "2270"									},
	{
	//"WITHUNDERLINE-11_1"
	"í", "22270"									},
	{
	//"WITHUNDERLINE-22"
	"î", "370"									},
	{
	//"WITHUNDERLINE-2_2"
	"ï", "3370"									},
	{
	//"WITHUNDERLINE-22_2"
	"ð", "33370"									},
	{
	//"WITHUNDERLINE-33"
	"ñ", "470"									},
	{
	//"WITHUNDERLINE-3_3"
	"ò", "4470"									},
	{
	//"WITHUNDERLINE-33_3"
	"ó", "44470"									},
	{
	//"WITHUNDERLINE-44"
	"ô", "570"									},
	{
	//"WITHUNDERLINE-4_4"
	"õ", "5570"									},
	{
	//"WITHUNDERLINE-44_4"
	"ö", "55570"									},
	{
	//"WITHUNDERLINE-55"
	"÷", "670"									},
	{
	//"WITHUNDERLINE-5_5"
	"ø", "6670"									},
	{
	//"WITHUNDERLINE-55_5"
	"ù", "66670"									},
	{
	//"WITHUNDERLINE-WITHPOINT-00"
	"è£", "1770"									},
	{
	//"WITHUNDERLINE-WITHPOINT-0_0"
	"é£", "11770"									},
	{
	//"WITHUNDERLINE-WITHPOINT-00_0"
	"ê£", "111770"									},
	{
	//"WITHUNDERLINE-WITHPOINT-11"
	"ë£", "2770"									},
	{
	//"WITHUNDERLINE-WITHPOINT-1_1"
	"ì£", "22770"									},
	{
	//"WITHUNDERLINE-WITHPOINT-11_1"
	"í£", "222770"									},
	{
	//"WITHUNDERLINE-WITHPOINT-22"
	"î£", "3770"									},
	{
	//"WITHUNDERLINE-WITHPOINT-2_2"
	"ï£", "33770"									},
	{
	//"WITHUNDERLINE-WITHPOINT-22_2"
	"ð£", "333770"									},
	{
	//"WITHUNDERLINE-WITHPOINT-33"
	"ñ£", "4770"									},
	{
	//"WITHUNDERLINE-WITHPOINT-3_3"
	"ò£", "44770"									},
	{
	//"WITHUNDERLINE-WITHPOINT-33_3"
	"ó£", "444770"									},
	{
	//"WITHUNDERLINE-WITHPOINT-44"
	"ô£", "5770"									},
	{
	//"WITHUNDERLINE-WITHPOINT-4_4"
	"õ£", "55770"									},
	{
	//"WITHUNDERLINE-WITHPOINT-44_4"
	"ö£", "555770"									},
	{
	//"WITHUNDERLINE-WITHPOINT-55"
	"÷£", "6770"									},
	{
	//"WITHUNDERLINE-WITHPOINT-5_5"
	"ø£", "66770"									},
	{
	//"WITHUNDERLINE-WITHPOINT-55_5"
	"ù£", "666770"									},
	{
	//"WITHUNDERLINE-WITHCIRCLE-00"
	"è¤", "17770"									},
	{
	//"WITHUNDERLINE-WITHCIRCLE-0_0"
	"é¤", "117770"									},
	{
	//"WITHUNDERLINE-WITHCIRCLE-00_0"
	"ê¤", "1117770"									},
	{
	//"WITHUNDERLINE-WITHCIRCLE-11"
	"ë¤", "27770"									},
	{
	//"WITHUNDERLINE-WITHCIRCLE-1_1"
	"®", "227770"									},
	{
	//"WITHUNDERLINE-WITHCIRCLE-11_1"
	"í¤", "2227770"									},
	{
	//"WITHUNDERLINE-WITHCIRCLE-22"
	"î¤", "37770"									},
	{
	//"WITHUNDERLINE-WITHCIRCLE-2_2"
	"ï¤", "337770"									},
	{
	//"WITHUNDERLINE-WITHCIRCLE-22_2"
	"ð¤", "3337770"									},
	{
	//"WITHUNDERLINE-WITHCIRCLE-33"
	"ñ¤", "47770"									},
	{
	//"WITHUNDERLINE-WITHCIRCLE-3_3"
	"ò¤", "447770"									},
	{
	//"WITHUNDERLINE-WITHCIRCLE-33_3"
	"ó¤", "4447770"									},
	{
	//"WITHUNDERLINE-WITHCIRCLE-44"
	"ô¤", "57770"									},
	{
	//"WITHUNDERLINE-WITHCIRCLE-4_4"
	"õ¤", "557770"									},
	{
	//"WITHUNDERLINE-WITHCIRCLE-44_4"
	"ö¤", "5557770"									},
	{
	//"WITHUNDERLINE-WITHCIRCLE-55"
	"÷¤", "67770"									},
	{
	//"WITHUNDERLINE-WITHCIRCLE-5_5"
	"ø¤", "667770"									},
	{
	//"WITHUNDERLINE-WITHCIRCLE-55_5"
	"ù¤", "6667770"									},
	{
	//"WITHUNDERLINE-WITHUNDERLINE-00"
	"è¦", "180"									},
	{
	//"WITHUNDERLINE-WITHUNDERLINE-0_0"
	"é¦", "1180"									},
	{
	//"WITHUNDERLINE-WITHUNDERLINE-00_0"
	"ê¦", "11180"									},
	{
	//"WITHUNDERLINE-WITHUNDERLINE-11"
	"ë¦", "280"									},
	{
	//"WITHUNDERLINE-WITHUNDERLINE-1_1"
	"¯", "2280"									},
	{
	//"WITHUNDERLINE-WITHUNDERLINE-11_1"
	"í¦", "22280"									},
	{
	//"WITHUNDERLINE-WITHUNDERLINE-22"
	"î¦", "380"									},
	{
	//"WITHUNDERLINE-WITHUNDERLINE-2_2"
	"ï¦", "3380"									},
	{
	//"WITHUNDERLINE-WITHUNDERLINE-22_2"
	"ð¦", "33380"									},
	{
	//"WITHUNDERLINE-WITHUNDERLINE-33"
	"ñ¦", "480"									},
	{
	//"WITHUNDERLINE-WITHUNDERLINE-3_3"
	"ò¦", "4480"									},
	{
	//"WITHUNDERLINE-WITHUNDERLINE-33_3"
	"ó¦", "44480"									},
	{
	//"WITHUNDERLINE-WITHUNDERLINE-44"
	"ô¦", "580"									},
	{
	//"WITHUNDERLINE-WITHUNDERLINE-4_4"
	"õ¦", "5580"									},
	{
	//"WITHUNDERLINE-WITHUNDERLINE-44_4"
	"ö¦", "55580"									},
	{
	//"WITHUNDERLINE-WITHUNDERLINE-55"
	"÷¦", "680"									},
	{
	//"WITHUNDERLINE-WITHUNDERLINE-5_5"
	"ø¦", "6680"									},
	{
	//"WITHUNDERLINE-WITHUNDERLINE-55_5"
	"ù¦", "66680"									},
	{
	//"â¨-00"
	"°", "1880"									},
	{
	//"â¨-0_0"
	"±", "11880"									},
	{
	//"â¨-00_0"
	"²", "111880"									},
	{
	//"â¨-11"
	"³", "2880"									},
	{
	//"â¨-1_1"
	"´", "22880"									},
	{
	//"â¨-11_1"
	"µ", "222880"									},
	{
	//"â¨-22"
	"¶", "3880"									},
	{
	//"â¨-2_2"
	"¸", "33880"									},
	{
	//"â¨-22_2"
	"¹", "333880"									},
	{
	//"â¨-33"
	"º", "4880"									},
	{
	//"â¨-3_3"
	"»", "44880"									},
	{
	//"â¨-33_3"
	"¼", "444880"									},
	{
	//"â¨-44"
	"½", "5880"									},
	{
	//"â¨-4_4"
	"¾", "55880"									},
	{
	//"â¨-44_4"
	"¿", "555880"									},
	{
	//"â¨-55"
	"À", "6880"									},
	{
	//"â¨-5_5"
	"Á", "66880"									},
	{
	//"â¨-55_5"
	"Â", "666880"									},
	{
	//"â¨-âª-00"
	"Ã", "18880"									},
	{
	//"â¨-âª-0_0"
	"Ä", "118880"									},
	{
	//"â¨-âª-00_0"
	"Å", "1118880"									},
	{
	//"â¨-âª-11"
	"Æ", "28880"									},
	{
	//"â¨-âª-1_1"
	"Ç", "228880"									},
	{
	//"â¨-âª-11_1"
	"È", "2228880"									},
	{
	//"â¨-âª-22"
	"É", "38880"									},
	{
	//"â¨-âª-2_2"
	"Ë", "338880"									},
	{
	//"â¨-âª-22_2"
	"Ì", "3338880"									},
	{
	//"â¨-âª-33"
	"Í", "48880"									},
	{
	//"â¨-âª-3_3"
	"Î", "448880"									},
	{
	//"â¨-âª-33_3"
	"Ï", "4448880"									},
	{
	//"â¨-âª-44"
	"Ö", "58880"									},
	{
	//"â¨-âª-4_4"
	"×", "558880"									},
	{
	//"â¨-âª-44_4"
	"Ø", "5558880"									},
	{
	//"â¨-âª-55"
	"Ù", "68880"									},
	{
	//"â¨-âª-5_5"
	"Ú", "668880"									},
	{
	//"â¨-âª-55_5"
	"Û", "6668880"									},
	{
	//"âª-00"
	"ªè", "190"									},
	{
	//"âª-0_0"
	"ªé", "1190"									},
	{
	//"âª-00_0"
	"ªê", "11190"									},
	{
	//"âª-11"
	"ªë", "290"									},
	{
	//"âª-1_1"
	"ªì", "2290"									},
	{
	//"âª-11_1"
	"ªí", "22290"									},
	{
	//"âª-22"
	"ªî", "390"									},
	{
	//"âª-2_2"
	"ªï", "3390"									},
	{
	//"âª-22_2"
	"ªð", "33390"									},
	{
	//"âª-33"
	"ªñ", "490"									},
	{
	//"âª-3_3"
	"ªò", "4490"									},
	{
	//"âª-33_3"
	"ªó", "44490"									},
	{
	//"âª-44"
	"ªô", "590"									},
	{
	//"âª-4_4"
	"ªõ", "5590"									},
	{
	//"âª-44_4"
	"ªö", "55590"									},
	{
	//"âª-55"
	"ª÷", "690"									},
	{
	//"âª-5_5"
	"ªø", "6690"									},
	{
	//"âª-55_5"
	"ªù", "66690"									},
	{
	//"ª«-00"
	"«è", "1990"									},
	{
	//"ª«-0_0"
	"«é", "11990"									},
	{
	//"ª«-00_0"
	"«ê", "111990"									},
	{
	//"ª«-11"
	"«ë", "2990"									},
	{
	//"ª«-1_1"
	"«ì", "22990"									},
	{
	//"ª«-11_1"
	"«í", "222990"									},
	{
	//"ª«-22"
	"«î", "3990"									},
	{
	//"ª«-2_2"
	"«ï", "33990"									},
	{
	//"ª«-22_2"
	"«ð", "333990"									},
	{
	//"ª«-33"
	"«ñ", "4990"									},
	{
	//"ª«-3_3"
	"«ò", "44990"									},
	{
	//"ª«-33_3"
	"«ó", "444990"									},
	{
	//"ª«-44"
	"«ô", "5990"									},
	{
	//"ª«-4_4"
	"«õ", "55990"									},
	{
	//"ª«-44_4"
	"«ö", "555990"									},
	{
	//"ª«-55"
	"«÷", "6990"									},
	{
	//"ª«-5_5"
	"«ø", "66990"									},
	{
	//"ª«-55_5"
	"«ù", "666990"									},
	{
	//"ª¬-00"
	"¬è", "19990"									},
	{
	//"ª¬-0_0"
	"¬é", "119990"									},
	{
	//"ª¬-00_0"
	"¬ê", "1119990"									},
	{
	//"ª¬-11"
	"¬ë", "29990"									},
	{
	//"ª¬-1_1"
	"¬ì", "229990"									},
	{
	//"ª¬-11_1"
	"¬í", "2229990"									},
	{
	//"ª¬-22"
	"¬î", "39990"									},
	{
	//"ª¬-2_2"
	"¬ï", "339990"									},
	{
	//"ª¬-22_2"
	"¬ð", "3339990"									},
	{
	//"ª¬-33"
	"¬ñ", "49990"									},
	{
	//"ª¬-3_3"
	"¬ò", "449990"									},
	{
	//"ª¬-33_3"
	"¬ó", "4449990"									},
	{
	//"ª¬-44"
	"¬ô", "59990"									},
	{
	//"ª¬-4_4"
	"¬õ", "559990"									},
	{
	//"ª¬-44_4"
	"¬ö", "5559990"									},
	{
	//"ª¬-55"
	"¬÷", "69990"									},
	{
	//"ª¬-5_5"
	"¬ø", "669990"									},
	{
	//"ª¬-55_5"
	"¬ù", "6669990"									},
	{
	//"ªª-00_0"
	"ªè£", "1~0"									},
	{
	//"ªª-0_0_0"
	"ªé£", "11~0"									},
	{
	//"ªª-00_0_0"
	"ªê£", "111~0"									},
	{
	//"ªª-11_0"
	"ªë£", "2~0"									},
	{
	//"ªª-1_1_0"
	"ªì£", "22~0"									},
	{
	//"ªª-11_1_0"
	"ªí£", "222~0"									},
	{
	//"ªª-22_0"
	"ªî£", "3~0"									},
	{
	//"ªª-2_2_0"
	"ªï£", "33~0"									},
	{
	//"ªª-22_2_0"
	"ªð£", "333~0"									},
	{
	//"ªª-33_0"
	"ªñ£", "4~0"									},
	{
	//"ªª-3_3_0"
	"ªò£", "44~0"									},
	{
	//"ªª-33_3_0"
	"ªó£", "444~0"									},
	{
	//"ªª-44_0"
	"ªô£", "5~0"									},
	{
	//"ªª-4_4_0"
	"ªõ£", "55~0"									},
	{
	//"ªª-44_4_0"
	"ªö£", "555~0"									},
	{
	//"ªª-55_0"
	"ª÷£", "6~0"									},
	{
	//"ªª-5_5_0"
	"ªø£", "66~0"									},
	{
	//"ªª-55_5_0"
	"ªù£", "666~0"									},
	{
	//"ª«-00_0"
	"«è£", "1~~0"									},
	{
	//"ª«-0_0_0"
	"«é£", "11~~0"									},
	{
	//"ª«-00_0_0"
	"«ê£", "111~~0"									},
	{
	//"ª«-11_0"
	"«ë£", "2~~0"									},
	{
	//"ª«-1_1_0"
	"«ì£", "22~~0"									},
	{
	//"ª«-11_1_0"
	"«í£", "222~~0"									},
	{
	//"ª«-22_0"
	"«î£", "3~~0"									},
	{
	//"ª«-2_2_0"
	"«ï£", "33~~0"									},
	{
	//"ª«-22_2_0"
	"«ð£", "333~~0"									},
	{
	//"ª«-33_0"
	"«ñ£", "4~~0"									},
	{
	//"ª«-3_3_0"
	"«ò£", "44~~0"									},
	{
	//"ª«-33_3_0"
	"«ó£", "444~~0"									},
	{
	//"ª«-44_0"
	"«ô£", "5~~0"									},
	{
	//"ª«-4_4_0"
	"«õ£", "55~~0"									},
	{
	//"ª«-44_4_0"
	"«ö£", "555~~0"									},
	{
	//"ª«-55_0"
	"«÷£", "6~~0"									},
	{
	//"ª«-5_5_0"
	"«ø£", "66~~0"									},
	{
	//"ª«-55_5_0"
	"«ù£", "666~~0"									},
	{
	//"ªª-00_0_0"
	"ªè÷", "1~~~0"									},
	{
	//"ªª-0_0_0_0"
	"ªé÷", "11~~~0"									},
	{
	//"ªª-00_0_0_0"
	"ªê÷", "111~~~0"									},
	{
	//"ªª-11_0_0"
	"ªë÷", "2~~~0"									},
	{
	//"ªª-1_1_0_0"
	"ªì÷", "22~~~0"									},
	{
	//"ªª-11_1_0_0"
	"ªí÷", "222~~~0"									},
	{
	//"ªª-22_0_0"
	"ªî÷", "3~~~0"									},
	{
	//"ªª-2_2_0_0"
	"ªï÷", "33~~~0"									},
	{
	//"ªª-22_2_0_0"
	"ªð÷", "333~~~0"									},
	{
	//"ªª-33_0_0"
	"ªñ÷", "4~~~0"									},
	{
	//"ªª-3_3_0_0"
	"ªò÷", "44~~~0"									},
	{
	//"ªª-33_3_0_0"
	"ªó÷", "444~~~0"									},
	{
	//"ªª-44_0_0"
	"ªô÷", "5~~~0"									},
	{
	//"ªª-4_4_0_0"
	"ªõ÷", "55~~~0"									},
	{
	//"ªª-44_4_0_0"
	"ªö÷", "555~~~0"									},
	{
	//"ªª-55_0_0"
	"ª÷÷", "6~~~0"									},
	{
	//"ªª-5_5_0_0"
	"ªø÷", "66~~~0"									},
	{
	//"ªª-55_5_0_0"
	"ªù÷", "666~~~0"									},
	//-----------------------digits--------------------------------
	{
	/*z1 0 0"*/"0", "00"									}, {
	/*z2 1 1"*/"1", "11110"									}, {
	/*z3 2 2"*/"2", "22220"									}, {
	/*z4 3 3"*/"3", "33330"									}, {
	/*z5 4 4"*/"4", "44440"									}, {
	/*z6 5 5"*/"5", "55550"									}, {
	/*z7 6 6"*/"6", "66660"									}, {
	/*z8 7 7"*/"7", "77770"									}, {
	/*z9 8 8"*/"8", "88880"									}, {
	/*z10 9 9"*/"9", "99990"									}
			};

	public Tam2Code() {
		try {
			// FileOutputStream creates or truncates output.txt in the working directory each time
			// an instance is built. If opening fails, the exception is dropped and fos stays null.
			// The writes in split then throw NullPointerException, which their catch also drops,
			// so conversion still runs without the file log.
			fos = new FileOutputStream("output.txt");
		} catch (Exception e) {
		}
	}

	/**
	 * Same result as split(s), including the "-1" text for characters without a row.
	 */
	public String tam2code(String s) {
		return split(s);
	}

	// split the input string and then convert it into equi. braille
	public String split(String s) {
		// Position and result are kept in fields, so two calls running at the same time on one
		// instance overwrite each other's temp_code. An empty s returns "", and a null s throws
		// NullPointerException at s.length().
		start = 0;
		temp_code = "";

		len = s.length();
		perm_len = len;

		// Longest match first: 3 characters are tried, then 2, then 1, so "è¢" yields "10" rather
		// than "170" for "è" followed by "-1" for "¢". No key is longer than 3 characters; a
		// longer key could never match.
		for (int i = 0; i < len; i++) {
			found = false;
			// take 3 characters at once
			int j = i + 3;
			// Near the end the 3-character window is cut to what remains: for len 5 it covers 2
			// characters at i 3 and 1 character at i 4.
			if (j > len) {
				j = i + 2;
				if (j > len) {
					j = i + 1;
				}
			}
			letter = s.substring(i, j);
			String c = found(letter);

			if (c.equals("-1")) { // not found
				// When the first window was already 2 or 1 characters long, this repeats the same
				// lookup. The clamp to len keeps substring in range when only 1 character is left.
				j = i + 2;
				if (j > len) {
					j = len;
				}
				letter = s.substring(i, j);
				c = found(letter);
				if (c.equals("-1")) {
					// not found again
					j = i + 1;
					// A single character with no row leaves c as "-1", and that text is appended
					// to the result as it is.
					letter = s.substring(i, j);
					c = found(letter);
				} else {
					// Together with the loop's own i++, this moves past both matched characters.
					++i; // increment as 2 characters at once
				}
			} else {
				// Even when the window was cut to 2 or 1 characters at the end of s, this still
				// jumps by 3. A cut window always ends at len, so the loop exits without skipping
				// input: for len 5 and i 3 the window is 2 characters, i becomes 5, then 6.
				i = i + 2; // increment as 3 characters at once
			}
			System.out.println("letter = " + letter);
			try {
				// getBytes uses the platform default charset, so the bytes written for non-ASCII
				// keys depend on it. Each entry starts with a form feed.
				fos.write(("\fletter = " + letter).getBytes());
				fos.write(("  -  " + c).getBytes());
			} catch (Exception e) {
			}
			// Codes are joined with no separator; the result is the concatenation of the codes in
			// input order.
			temp_code = temp_code + c;
		}
		// The log holds one conversion: Screen builds a converter for each.
		try {
			fos.close();
		} catch (Exception e) {
		}
		return temp_code;
	}

	// search for the characters letter in the array arr; the last matching entry wins.
	public String found(String letter) {
		// "-1" is the not-found result that split compares against, so no row may use "-1" as its
		// code.
		String c = "-1";
		// Exactly TOTAL rows are scanned, so TOTAL must not exceed arr.length or an
		// ArrayIndexOutOfBoundsException is thrown; rows placed after index TOTAL - 1 are never
		// matched.
		for (int i = 0; i < TOTAL; i++) {
			// The scan does not stop at the first hit, so a key listed twice resolves to its later
			// row: "." yields "##0". letter must not be null.
			if (letter.equals(arr[i][0])) {
				c = arr[i][1];
			}
		}
		return c;
	}
}
