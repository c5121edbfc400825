package amazon.lwa
