/*
 * Builds food entries for six numbered categories. Each entry pairs a display name and a picture
 * id with a voice clip loaded into that category's static SoundPool in MainActivity. A caller
 * passes the name, image, category and a Context to addFood, which constructs the entry and
 * appends it to the matching static level list; the constructor loads the clip as a side effect.
 * The category number picks both the pool (soundPool1 to soundPool6) and the list (level1Items to
 * level6Items), so each entry added through addFood carries an id from the pool with the same
 * number as its list. Those pools and lists are shared state held by MainActivity and must already
 * exist before the first call.
 */
package com.valdelia.firstfoodsforbaby;

import android.content.Context;

import com.valdelia.firstfoodsforbaby.mg.R;

/**
 * One food's name, picture id, category and loaded clip id; nothing here changes these fields
 * after the constructor returns.
 */
public class FoodSound {

	/**
	 * Compared with exact, case-sensitive equals against the app's localized string resources, so
	 * it must be the text those resources give for the current locale rather than a fixed key; a
	 * name in another language or with different case loads no clip.
	 */
	public String name;
	/**
	 * The food's picture, as a drawable resource id.
	 * Stored as given and never read or checked here. Any range rule for it belongs to the code
	 * that reads it.
	 */
	int image;
	/**
	 * Holds the id that SoundPool.load returned for this food's clip, which is the id to pass when
	 * playing it from the same category's pool. Because load returns before decoding ends, a
	 * nonzero value does not mean the clip is ready to play yet.
	 */
	int streamId;
	/**
	 * Expected to be 1 to 6; it selects both the pool used by the constructor and the list used by
	 * addFood. Any other value is stored but causes no clip to load.
	 */
	int category;
	// Loads the sound clip of the named food into the sound pool of its category.
	public FoodSound(String name, int image, int category,Context context) 
	{

		// Fields are set before any loading, so an object whose name matches no branch still has
		// name, image and category filled in, with streamId left at 0.
		this.name = name;
		this.image = image;
		this.category = category;

		// The category is checked first, and then the name only among that category's foods, so a
		// name passed with the wrong category falls through every branch and loads nothing.
		// Example: category 1 with the localized text for banana fails the apple, apricot and
		// avocado tests and loads R.raw.banana into soundPool1 on the fourth comparison. A null
		// name or context throws NullPointerException at the first test for categories 1 to 6.
		if (category == 1) {
			// Each test calls getString again, so a name that matches nothing in this block costs
			// 26 resource lookups. Once a branch matches, the later ones are skipped, so one
			// object loads at most one clip.
			if (name.equals(context.getResources().getString(R.string.apple))) {
				// The returned id is meaningful only for soundPool1, because each SoundPool
				// numbers its own samples; playback must use the pool whose number matches the
				// category.
				streamId = MainActivity.soundPool1.load(context, R.raw.apple, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.apricot))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.apricot, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.avocado))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.avocado, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.banana))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.banana, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.blackberry))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.blackberry, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.blueberry))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.blueberry, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.cherry))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.cherry, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.coconut))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.coconut, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.fig))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.fig, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.grape))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.grape, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.kiwi))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.kiwi, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.lemon))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.lemon, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.lime))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.lime, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.mandarin))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.mandarin, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.mango))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.mango, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.melon))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.melon, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.orange))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.orange, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.papaya))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.papaya, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.peach))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.peach, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.pear))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.pear, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.pineapple))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.pineapple, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.plum))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.plum, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.pomegranate))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.pomegranate, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.raspberry))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.raspberry, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.strawberry))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.strawberry, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.watermelon))) {
				streamId = MainActivity.soundPool1.load(context, R.raw.watermelon, 1);					
			}
		}
		else if (category == 2) {
			// Same pattern for category 2 against soundPool2; streamId changes from 0 only when
			// one of these 15 names matches.
			if (name.equals(context.getResources().getString(R.string.bacon))) {
				streamId = MainActivity.soundPool2.load(context, R.raw.bacon, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.bagel))) {
				streamId = MainActivity.soundPool2.load(context, R.raw.bagel, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.bread))) {
				streamId = MainActivity.soundPool2.load(context, R.raw.bread, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.butter))) {
				streamId = MainActivity.soundPool2.load(context, R.raw.butter, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.cereal))) {
				streamId = MainActivity.soundPool2.load(context, R.raw.cereal, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.cheese))) {
				streamId = MainActivity.soundPool2.load(context, R.raw.cheese, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.egg))) {
				streamId = MainActivity.soundPool2.load(context, R.raw.egg, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.honey))) {
				streamId = MainActivity.soundPool2.load(context, R.raw.honey, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.jam))) {
				streamId = MainActivity.soundPool2.load(context, R.raw.jam, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.oatmeal))) {
				streamId = MainActivity.soundPool2.load(context, R.raw.oatmeal, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.pancake))) {
				streamId = MainActivity.soundPool2.load(context, R.raw.pancake, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.peanutbutter))) {
				// Here the string resource and the raw clip are spelled differently (peanutbutter
				// against peanut_butter), as they are for hot_chocolate, iced_tea, apple_pie,
				// ice_cream and bell_pepper. When adding a food, write both ids out by hand rather
				// than deriving one from the other.
				streamId = MainActivity.soundPool2.load(context, R.raw.peanut_butter, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.toast))) {
				streamId = MainActivity.soundPool2.load(context, R.raw.toast, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.waffle))) {
				streamId = MainActivity.soundPool2.load(context, R.raw.waffle, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.yogurt))) {
				streamId = MainActivity.soundPool2.load(context, R.raw.yogurt, 1);					
			}
		}
		else if (category == 3) {
			// Category 3 loads into soundPool3 and checks 10 names in order, stopping at the first
			// match.
			if (name.equals(context.getResources().getString(R.string.coffee))) {
				streamId = MainActivity.soundPool3.load(context, R.raw.coffee, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.hotchocolate))) {
				streamId = MainActivity.soundPool3.load(context, R.raw.hot_chocolate, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.icedtea))) {
				streamId = MainActivity.soundPool3.load(context, R.raw.iced_tea, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.juice))) {
				streamId = MainActivity.soundPool3.load(context, R.raw.juice, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.lemonade))) {
				streamId = MainActivity.soundPool3.load(context, R.raw.lemonade, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.milk))) {
				streamId = MainActivity.soundPool3.load(context, R.raw.milk, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.milkshake))) {
				streamId = MainActivity.soundPool3.load(context, R.raw.milkshake, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.soda))) {
				streamId = MainActivity.soundPool3.load(context, R.raw.soda, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.tea))) {
				streamId = MainActivity.soundPool3.load(context, R.raw.tea, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.water))) {
				streamId = MainActivity.soundPool3.load(context, R.raw.water, 1);					
			}
		}
		else if (category == 4) {
			// Category 4 loads into soundPool4; the applepie, cake and other tests here are
			// reached only when category is 4, so a dessert name with a different category loads
			// nothing.
			if (name.equals(context.getResources().getString(R.string.applepie))) {
				streamId = MainActivity.soundPool4.load(context, R.raw.apple_pie, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.cake))) {
				streamId = MainActivity.soundPool4.load(context, R.raw.cake, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.candy))) {
				streamId = MainActivity.soundPool4.load(context, R.raw.candy, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.chocolate))) {
				streamId = MainActivity.soundPool4.load(context, R.raw.chocolate, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.cookie))) {
				streamId = MainActivity.soundPool4.load(context, R.raw.cookie, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.icecream))) {
				streamId = MainActivity.soundPool4.load(context, R.raw.ice_cream, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.jelly))) {
				streamId = MainActivity.soundPool4.load(context, R.raw.jelly, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.lollipop))) {
				streamId = MainActivity.soundPool4.load(context, R.raw.lollipop, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.marshmallow))) {
				streamId = MainActivity.soundPool4.load(context, R.raw.marshmallow, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.muffin))) {
				streamId = MainActivity.soundPool4.load(context, R.raw.muffin, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.pudding))) {
				streamId = MainActivity.soundPool4.load(context, R.raw.pudding, 1);					
			}
		}
		else if (category == 5) {
			// Category 5 loads into soundPool5 and checks 10 names in order, stopping at the first
			// match.
			if (name.equals(context.getResources().getString(R.string.chicken))) {
				streamId = MainActivity.soundPool5.load(context, R.raw.chicken, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.fries))) {
				streamId = MainActivity.soundPool5.load(context, R.raw.fries, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.hamburger))) {
				streamId = MainActivity.soundPool5.load(context, R.raw.hamburger, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.noodle)) || name.equals(context.getResources().getString(R.string.noodle))) {
				streamId = MainActivity.soundPool5.load(context, R.raw.noodle, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.pasta))) {
				streamId = MainActivity.soundPool5.load(context, R.raw.pasta, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.pizza))) {
				streamId = MainActivity.soundPool5.load(context, R.raw.pizza, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.rice))) {
				streamId = MainActivity.soundPool5.load(context, R.raw.rice, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.salad))) {
				streamId = MainActivity.soundPool5.load(context, R.raw.salad, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.soup))) {
				streamId = MainActivity.soundPool5.load(context, R.raw.soup, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.tuna))) {
				streamId = MainActivity.soundPool5.load(context, R.raw.tuna, 1);					
			}
		}
		else if (category == 6) {
			// Category 6 loads into soundPool6 and has the second-longest chain after category 1,
			// with 24 names, so an unmatched name here costs 24 getString calls.
			if (name.equals(context.getResources().getString(R.string.artichoke))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.artichoke, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.asparagus))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.asparagus, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.bellpepper))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.bell_pepper, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.broccoli))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.broccoli, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.cabbage))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.cabbage, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.carrot))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.carrot, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.cauliflower))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.cauliflower, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.chili))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.chili, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.corn))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.corn, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.cucumber))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.cucumber, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.dill))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.dill, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.eggplant))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.eggplant, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.garlic))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.garlic, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.lettuce))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.lettuce, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.mushroom))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.mushroom, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.okra))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.okra, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.onion))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.onion, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.pea))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.pea, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.potato))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.potato, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.pumpkin))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.pumpkin, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.radish))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.radish, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.spinach))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.spinach, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.tomato))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.tomato, 1);					
			}
			else if (name.equals(context.getResources().getString(R.string.zucchini))) {
				streamId = MainActivity.soundPool6.load(context, R.raw.zucchini, 1);					
			}
		}
	}
	
	/**
	 * Builds the entry and appends it to the list with the same number as the category. The
	 * constructor, and with it the clip load, runs only for categories 1 to 6, so any other number
	 * creates nothing, loads nothing and adds nothing. Nothing checks for an existing entry with
	 * the same name, so two calls with the same arguments load the clip twice and add two entries.
	 * If the constructor throws, the list is left unchanged because the add never runs.
	 */
	public static void addFood(String name, int image, int category, Context context) {
		if (category == 1) {				
			// The same category value goes to the constructor, which ties level1Items entries to
			// ids from soundPool1.
			MainActivity.level1Items.add(new FoodSound(name, image, category, context));
		}
		else if (category == 2) {
			MainActivity.level2Items.add(new FoodSound(name, image, category, context));
		}
		else if (category == 3) {
			MainActivity.level3Items.add(new FoodSound(name, image, category, context));
		}
		else if (category == 4) {
			MainActivity.level4Items.add(new FoodSound(name, image, category, context));
		}
		else if (category == 5) {
			MainActivity.level5Items.add(new FoodSound(name, image, category, context));
		}
		else if (category == 6) {
			// Category 6 is the last one handled here; each number needs its own pool, list and
			// branch in both this method and the constructor.
			MainActivity.level6Items.add(new FoodSound(name, image, category, context));
		}
	}

}
