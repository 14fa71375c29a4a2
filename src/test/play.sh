# Plays the game stand-in with the mod and checks the chat and the chunk redraws
rm -rf config
pass=0 fail=0
play() {
	out=$(printf "$1" | mvn -B exec:java 2>&1 | grep -oE 'WARN.*|CHAT.*|Minimap: [0-9]+' | tr '\n' ' ')
	[[ $out =~ ^$2$ ]] && pass=$((pass + 1)) || { fail=$((fail + 1)); echo "FAILED: $out"; }
}
c=/xaero_optimization
play "$c\n$c 10\n$c 0\n" 'Minimap: (1[2-9]|2[0-4]) CHAT.*disabled.*Minimap: 60 CHAT.*capped at 10 FPS. Minimap: ([6-9]|1[0-2]) CHAT.*least 1, found 0 Minimap: ([6-9]|1[0-2]) '
play '' 'Minimap: ([6-9]|1[0-2]) '
echo '{"target_fps": 0}' > config/xaero_optimizations.json
play '' 'Minimap: [12] '
echo 'not json' > config/xaero_optimizations.json
play '' 'WARN.*Could not read.*defaults Minimap: (1[2-9]|2[0-4]) '
rm -r config target/test-classes/fabric.mod.json
play '' 'Minimap: 60 '
echo -e "\n$pass passed, $fail failed"
[ $fail = 0 ]
