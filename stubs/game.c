/* Stand-in for the Cocos2d-x engine library "game": Wordgame loads it; nothing native runs here. */
