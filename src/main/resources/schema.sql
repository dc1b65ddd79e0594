create table if not exists voyage_reg (tsy_id int primary key, voyage_name varchar(255), voyage_officer varchar(255), create_time datetime);
create table if not exists sample_dataset (tsy_id int primary key, voyage_id int, voyage_name varchar(255), dataset_name varchar(255), platform_id int, platform_type varchar(255), platform_alias varchar(255), platform_name varchar(255), equipment_id int, equipment_type varchar(255), equipment_alias varchar(255), data_id int, data_type varchar(255), data_alias varchar(255), create_time datetime);
create table if not exists sample_line (tsy_id int primary key, dataset_id int);
create table if not exists sample_station (tsy_id int primary key, dataset_id int);
create table if not exists dict_platform (tsy_id int primary key, platform_type varchar(255), platform_alias varchar(255));
create table if not exists dict_equipment (tsy_id int primary key, equipment_type varchar(255), equipment_alias varchar(255));
create table if not exists dict_data (tsy_id int primary key, data_type varchar(255), data_alias varchar(255));
