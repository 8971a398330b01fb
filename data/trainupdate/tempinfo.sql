CREATE TABLE tinfo (field1 VARCHAR(255));
CREATE TABLE train_info (tname VARCHAR(255), tno VARCHAR(255), tfrom VARCHAR(255), tdep VARCHAR(255), tto VARCHAR(255), tarr VARCHAR(255), tday VARCHAR(255));
CREATE TABLE temp (field1 VARCHAR(255) PRIMARY KEY);
CREATE TABLE trans (eng_name VARCHAR(255), tam_name VARCHAR(255), tam_code VARCHAR(255));
CREATE TABLE train (train_no1 VARCHAR(255), train_name_eng VARCHAR(255), train_name_tam VARCHAR(255), train_name VARCHAR(255), from_eng VARCHAR(255), from_tam VARCHAR(255), from_code VARCHAR(255), to_eng VARCHAR(255), to_tam VARCHAR(255), to_code VARCHAR(255), dept VARCHAR(255), arrv VARCHAR(255), freq VARCHAR(255));
