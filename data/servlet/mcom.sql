CREATE TABLE train (train_no1 VARCHAR(255), train_no2 VARCHAR(255), train_name VARCHAR(255), arrv VARCHAR(255), dept VARCHAR(255), freq VARCHAR(255), train_code VARCHAR(255));
CREATE TABLE flight (airline VARCHAR(255), sector VARCHAR(255), flight_no VARCHAR(255), flight_no2 VARCHAR(255), arr VARCHAR(255), dep VARCHAR(255), freq VARCHAR(255));
CREATE TABLE stock (symbol_code VARCHAR(255), ltp VARCHAR(255), gain_loss VARCHAR(255), gain_loss_per VARCHAR(255));
