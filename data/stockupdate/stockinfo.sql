CREATE TABLE sinfo (symbol_eng VARCHAR(255), name_eng VARCHAR(255));
CREATE TABLE temp (keyword VARCHAR(255) PRIMARY KEY);
CREATE TABLE trans (eng_name VARCHAR(255), tam_name VARCHAR(255), tam_code VARCHAR(255));
CREATE TABLE stock (symbol_eng VARCHAR(255), name_eng VARCHAR(255), name_tam VARCHAR(255), name_code VARCHAR(255), ltp VARCHAR(255), gain_loss VARCHAR(255), gain_loss_per VARCHAR(255));
